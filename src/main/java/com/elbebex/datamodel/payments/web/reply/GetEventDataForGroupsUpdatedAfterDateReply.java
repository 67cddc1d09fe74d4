/*
 * Adds no fields or methods of its own and passes its collections to GetStartupDataReply, so the
 * same data travels under a separate reply type.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetEventDataForGroupsUpdatedAfterDateReply extends GetStartupDataReply
{
    public GetEventDataForGroupsUpdatedAfterDateReply()
    {
        super();
    }

    /**
     * The seven arguments must follow the parent constructor's parameter order exactly.
     */
    public GetEventDataForGroupsUpdatedAfterDateReply(Collection organizations, Collection sitesOfSale, Collection teams, Collection events, Collection groups, Collection opponents, Collection sponsors)
    {
        super(organizations, sitesOfSale, teams, events, groups, opponents, sponsors);
    }
}
