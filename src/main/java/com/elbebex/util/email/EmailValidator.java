package com.elbebex.util.email;

import java.util.regex.Pattern;

/**
 * Checks the syntax of e-mail addresses, e.g. "name@example.com". No lookup
 * of the domain is done.
 */
public class EmailValidator {

    private static final EmailValidator m_instance = new EmailValidator();

    /**
     * Local part of dot separated atoms, then a domain of dot separated labels
     * ending in a top level domain of at least two letters.
     */
    private static final Pattern m_pattern = Pattern.compile(
        "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
        + "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    protected EmailValidator() {
    }

    /**
     * @return the shared instance.
     */
    public static EmailValidator getInstance() {
        return m_instance;
    }

    /**
     * @return true when the address is syntactically valid; false for null.
     */
    public boolean isValid(final String sEmail) {
        return (sEmail != null) && m_pattern.matcher(sEmail).matches();
    }
}
