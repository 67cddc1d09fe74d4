/*
 * Wraps the list of Gimbal configurations returned by a get-all request, and getConfigurations
 * hands back the same untyped list it was given.
 */
package com.elbebex.datamodel.payments.gimbal;

import java.util.List;

/**
 * Stores the gimbal configurations
 *
 */
public class GetAllGimbalConfigurationsReply
{
    private List m_listConfigurations;


    public GetAllGimbalConfigurationsReply(List listConfigurations)
    {
        m_listConfigurations = listConfigurations;
    }


    public List getConfigurations()
    {
        return m_listConfigurations;
    }
}
