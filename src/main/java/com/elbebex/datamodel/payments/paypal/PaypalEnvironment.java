/*
 * Names the two PayPal environments, each with a short label.
 */
package com.elbebex.datamodel.payments.paypal;

public enum PaypalEnvironment {
    PRODUCTION("live"),
    SANDBOX("sandbox");

    public final String name;

    PaypalEnvironment(String l_sName) {
        name = l_sName;
    }
}
