/*
 * Lists the customer experiences. Each constant's display text is looked up from the message
 * bundle under the constant's own name when the enum loads.
 */
package com.elbebex.datamodel.payments;

import com.elbebex.util.message.MessageUtil;

public enum Experience
{
    IN_SEAT_DELIVERY,
    ON_SITE_PICKUP,
    TICKETS,
    NAVIGATION,
    GROUP_SUMMARY,
    GROUP,
    ADD_GROUP,
    ;

    public final String display = MessageUtil.getMessage("lantern-datamodel-payments", name());
}
