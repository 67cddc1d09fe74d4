/*
 * Sets the domain and payments_port system properties and swaps PaymentsServiceProxy.URL_PROXY for
 * a hook that records each URL it is given. It then calls getStartupData and checks the URLs that
 * were built. The hook answers with an unusable address, so each call fails. The test asserts that
 * failure instead of reaching a server.
 */
package com.elbebex.serviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The URL of a backend call is built from the domain and payments_port settings.
 */
public class PaymentsServiceProxyTest {

    /**
     * URLs in the order the hook saw them, one per call.
     */
    private final List<String> m_urls = new ArrayList<String>();

    private void callStartupData() {
        // Records the built URL, then returns a non-URL so the request cannot succeed.
        PaymentsServiceProxy.URL_PROXY = new IServiceURLProxy() {
            public String modifyURL(String url) {
                m_urls.add(url);
                return "not a url";
            }
        };
        ServiceResponse response = PaymentsServiceProxy.getStartupData(new GetStartupDataRequest("c1", null));
        assertFalse(response.isValid());
    }

    /**
     * Resets the static hook and both properties so no other test inherits them.
     */
    @After
    public void tearDown() {
        PaymentsServiceProxy.URL_PROXY = null;
        System.clearProperty("domain");
        System.clearProperty("payments_port");
    }

    @Test
    public void urlComesFromDomainAndPortSettings() {
        System.setProperty("domain", "PAYMENTS");
        System.setProperty("payments_port", "8443");
        callStartupData();

        // With no port setting, the second URL must carry no port.
        System.clearProperty("payments_port");
        System.setProperty("domain", "DEV");
        callStartupData();

        // Domain PAYMENTS with port 8443 gives the host and ":8443". Domain DEV without a port
        // gives the bare host.
        assertEquals("https://payments.company.example:8443/payments/getStartupData", m_urls.get(0));
        assertEquals("https://dev.company.example/payments/getStartupData", m_urls.get(1));
    }
}
