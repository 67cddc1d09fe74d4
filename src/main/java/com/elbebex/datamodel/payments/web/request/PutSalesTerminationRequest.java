/*
 * Pairs a sales termination with the id of the admin submitting it. Both are set once in the
 * constructor and returned as is by the getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.SalesTermination;

public class PutSalesTerminationRequest {
    private final SalesTermination m_salesTermination;
    private final String m_sAdminId;

    public PutSalesTerminationRequest(SalesTermination salesTermination,
        String adminId) {
        m_salesTermination = salesTermination;
        m_sAdminId = adminId;
    }

    public String getAdminId() {
        return m_sAdminId;
    }

    public SalesTermination getSalesTermination() {
        return m_salesTermination;
    }
}
