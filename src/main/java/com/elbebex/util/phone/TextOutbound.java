package com.elbebex.util.phone;

import com.elbebex.util.LanternServiceLoader;

/**
 * Creates ITextOutbound instances using a factory pattern.
 * Use of this class requires a library that implements (<code>com.elbebex.util.phone.ITextOutbound</code>)
 * on your classpath.
 * 
 *
 */
public class TextOutbound
{
    /**
     * Resolved once at class load and never retried. It is null when no implementation could be
     * loaded.
     */
    private static final ITextOutbound INSTANCE;
    static
    {
        LanternServiceLoader.loadClass("com.elbebex.util.phone.TwilioOutbound", ITextOutbound.class);
        INSTANCE = (ITextOutbound) LanternServiceLoader.getInstance(ITextOutbound.class);
    }

    /**
     * Sends a text to a receiver.
     *
     * @param szPhoneNumber the phone number to send the text to.
     * @param szMessage the message being sent.
     *
     * @return true if the text was sent without error.
     */
    public static boolean sendText(String szPhoneNumber, String szMessage)
    {
        boolean bTextSent = false;
        // A missing provider is logged to standard output and reported as false instead of
        // throwing.
        if (INSTANCE == null)
        {
            System.out.println("No text provider on classpath.  Failed to send text to " + szPhoneNumber);
            bTextSent = false;
        }
        else
        {
            bTextSent = INSTANCE.sendText(szPhoneNumber, szMessage);
        }

        return bTextSent;
    }

}
