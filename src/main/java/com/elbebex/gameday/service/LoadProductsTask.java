/*
 * Loads the site-of-sale products once into m_listProducts. It reads a cached ZIP_BSON copy when
 * the cache is current for the site's products-changed stamp, and otherwise fetches from the
 * payments service and caches any non-null reply.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetProductsForSiteOfSaleReply;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LoadProductsTask implements Runnable
{
    final LanternService service;
    final String cacheName;

    LoadProductsTask( LanternService s, String n )
    {
        service = s;
        cacheName = n;
    }

    public void run()
    {
        // Does no work once products are loaded. When no reply is obtained the list stays null, so
        // a later run retries.
        if ( service.m_listProducts == null )
        {
            GetProductsForSiteOfSaleReply reply = null;

            if ( !service.m_productCache.isStale( cacheName, service.m_site.getProductsChanged() ) )
            {
                reply = SerializationEngine.deserialize( service.m_productCache.getFile( cacheName ), GetProductsForSiteOfSaleReply.class, SerializationEngine.SerializationType.ZIP_BSON );
            }
            else
            {
                ServiceResponse<GetProductsForSiteOfSaleReply> response = PaymentsServiceProxy.getProductsForSiteOfSale( service.m_site.getId() );
                if ( response.isSuccessful() )
                {
                    reply = response.getPayload();
                    if ( reply != null )
                    {
                        // Serialized with ZIP_BSON to match the format the cache read above
                        // expects, and stamped with productsChanged so that isStale can compare
                        // against it next time.
                        service.m_productCache.putFile( cacheName, SerializationEngine.serialize( reply, SerializationType.ZIP_BSON ), service.m_site.getProductsChanged() );
                    }
                }
            }

            if ( reply != null )
            {
                service.m_listProducts = reply.getProducts();
            }
        }
    }
}
