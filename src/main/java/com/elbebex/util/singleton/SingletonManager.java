/*
 * Calls a static, no-argument destroy method by reflection on each class in a fixed list when
 * shutdown runs. A class that is missing or has no such method is skipped.
 */
package com.elbebex.util.singleton;

public abstract class SingletonManager
{
    /**
     * invoke(null) works only for a static destroy. Any Throwable is swallowed, including one
     * thrown by destroy itself, so a failing class never stops the rest. Class.forName also
     * initializes a class that was not yet loaded, so its static initializer may run here.
     */
    private static void destroy(String strClass)
    {
        try
        {
            Class clazz = Class.forName(strClass);
            if (clazz != null)
                clazz.getMethod("destroy").invoke(null);
        }
        catch (Throwable e)
        {
            //Silently fail if no such method exists
        }
    }

    /**
     * Classes are destroyed strictly in the listed order. Moving an entry changes which ones are
     * already torn down when a later destroy runs.
     */
    public static void shutdown()
    {
        destroy("com.elbebex.serialization.SerializationEngine");
        destroy("com.elbebex.dataaccess.DataAccessFactory");
        destroy("com.elbebex.datamodel.event.LanternEventFactory");
        destroy("com.elbebex.publisher.APNSPublisher");
        destroy("com.elbebex.publisher.WebSocketPublisher");
        destroy("com.elbebex.serialization.apns.APNSSerializer");
        destroy("com.elbebex.serialization.BsonSerializer");
        destroy("com.elbebex.serialization.CustomSerializer");
        destroy("com.elbebex.service.payments.PaymentsService");
        destroy("com.elbebex.util.LanternServiceLoader");
        destroy("com.elbebex.util.message.MessageUtil");
        destroy("com.elbebex.service.system.SystemService");
        destroy("com.elbebex.service.user.UserService");
        destroy("com.elbebex.service.merchant.MerchantService");
        destroy("com.elbebex.service.deal.DealService");
        destroy("com.elbebex.service.encryption.EncryptionService");
        destroy("com.elbebex.util.concurrency.ConcurrencyUtils");
    }
}
