/*
 * Holds one customer preferences object, assigned once at construction and returned unchanged by
 * getPreferences; no validation is done here.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;

public class PutCustomerPreferencesRequest {
    private final CustomerPreferences m_preferences;

    public PutCustomerPreferencesRequest(CustomerPreferences preferences) {
        m_preferences = preferences;
    }

    public CustomerPreferences getPreferences() {
        return m_preferences;
    }
}
