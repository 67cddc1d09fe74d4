/*
 * Names a customer and the team to stop following. Both are final strings stored without checks.
 */
package com.elbebex.datamodel.payments.web.request;

public class UnfollowTeamRequest {
    private final String m_sCustomerId;
    private final String m_sTeamId;

    public UnfollowTeamRequest(String customerId, String teamId) {
        m_sCustomerId = customerId;
        m_sTeamId = teamId;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getTeamId() {
        return m_sTeamId;
    }
}
