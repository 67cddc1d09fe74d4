/*
 * Holds one order: its identity and site ids, who placed it and how, a timestamp for each
 * fulfilment step, its products and its customer locations. The display methods turn these values
 * into text. Status comes from the most advanced step timestamp, times are formatted in the
 * order's time zone, and money text comes from subtotal, tax and total. Those three walk the
 * product list, and tax and total pool tax-exclusive amounts by tax rate before computing tax.
 * Equality and hashing use only the id.
 */
package com.elbebex.datamodel.payments;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.message.MessageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class Order
{
    /**
     * Stored independently of the payment-verified timestamp; nothing here derives one from the
     * other.
     */
    private boolean m_bPaid;
    private Date m_dtCompleted;
    private Date m_dtCustomerArrived;
    private Date m_dtCustomerProximityNotification;
    private Date m_dtDeliveryStaffDetected;
    private Date m_dtInitiated;
    private Date m_dtOutForDelivery;
    private Date m_dtPaymentVerified;
    private Date m_dtPreparationCompleted;
    private Date m_dtPreparationStarted;
    private Date m_dtVoid;
    private OrderInitiator m_initiator;
    private InitiatorMethod m_initiatorMethod;
    private long m_lOrderNumber;
    private List m_listLocations;
    /**
     * May be null. getReceiptLineItems, getTotalQuantity and trim treat null as empty, but
     * getCategoryQuantities, subtotal, tax and total iterate it directly and need a non-null list.
     */
    private List m_listProducts;
    private OrderType m_orderType;
    private String m_sCustomerId;
    private String m_sCustomerLocationId;
    private String m_sDeliveryStaffId;
    private String m_sId;
    private String m_sOrderFulfillmentLocationId;
    private String m_sOrganizationId;
    private String m_sRecommendedOrderFulfillmentLocationId;
    private String m_sSiteId;
    private String m_sSpecialInstructions;

    /**
     * Used by the time display methods until setTimeZone replaces it.
     */
    private TimeZone m_timeZone = TimeZone.getTimeZone("America/Chicago");


    /**
     * Adds each source amount into the target under the same key, changing the target in place.
     * For example, target {R1=500} merged with source {R1=200, R2=100} becomes {R1=700, R2=100}.
     * Values must be Longs, and because callers pass a TreeMap, the keys must be mutually
     * comparable.
     */
    private void mergeTaxes( final Map target, final Map source )
    {
        for ( final Object o : source.entrySet() )
        {
            final Map.Entry entry = (Map.Entry) o;

            final Long currentValue = (Long) target.get(entry.getKey());

            if ( currentValue == null )
            {
                target.put(entry.getKey(), entry.getValue());
            }
            else
            {
                target.put(entry.getKey(), currentValue + (Long) entry.getValue());
            }
        }
    }


    /**
     * A null collection gives an empty result, and an order with a null id adds null. The result
     * keeps the input's iteration order.
     */
    public static Collection toOrderIds( final Collection orders )
    {
        final Collection orderIds = new LinkedList();

        for ( final Order order : (Collection<Order>) CollectionUtils.makeNotNull(orders) )
        {
            orderIds.add( order.getId() );
        }

        return orderIds;
    }


    @Override
    public boolean equals( final Object semanticEquivalent )
    {
        // Only ids are compared, so two instances with the same id are equal even when their
        // products or timestamps differ.
        return semanticEquivalent instanceof Order && NullSafeUtils.isEqual(((Order) semanticEquivalent).getId(), getId());
    }


    @Override
    public int hashCode()
    {
        // Matches equals by hashing only the id, using 0 for a null id so orders without ids can
        // still be stored in hash sets.
        return getId() == null ? 0 : getId().hashCode();
    }


    /**
     * Sums the weighted quantity per category, skipping products with an empty category. For
     * example, two "drinks" products with weighted quantities 2 and 3 give drinks=5. The TreeMap
     * returns categories in sorted order.
     */
    public Map getCategoryQuantities()
    {
        final Map map = new TreeMap();

        for ( final Product product : getProducts() )
        {
            if ( !NullSafeUtils.isEmpty(product.getCategory()) )
            {
                final Integer quantity = (Integer) map.get(product.getCategory());

                if (quantity == null)
                {
                    map.put(product.getCategory(), product.getTotalWeightedQuantity());
                }
                else
                {
                    map.put(product.getCategory(), quantity + product.getTotalWeightedQuantity());
                }
            }
        }

        return map;
    }


    public Date getCompletedTime()
    {
        return m_dtCompleted;
    }


    public Date getCustomerArrivedTime()
    {
        return m_dtCustomerArrived;
    }


    public String getCustomerId()
    {
        return m_sCustomerId;
    }


    public String getCustomerLocationId()
    {
        return m_sCustomerLocationId;
    }


    public List getCustomerLocations()
    {
        return m_listLocations;
    }


    public Date getCustomerProximityNotificationTime()
    {
        return m_dtCustomerProximityNotification;
    }


    public Date getDeliveryStaffDetectedTime()
    {
        return m_dtDeliveryStaffDetected;
    }

    public String getDeliveryStaffId()
    {
        return m_sDeliveryStaffId;
    }


    public String getId()
    {
        return m_sId;
    }


    public Date getInitiatedTime()
    {
        return m_dtInitiated;
    }


    public String getInitiatedTimeDisplay()
    {
        return DateUtils.formatShortDateTime(m_timeZone, getInitiatedTime());
    }


    public OrderInitiator getInitiator()
    {
        return m_initiator;
    }


    public InitiatorMethod getInitiatorMethod()
    {
        return m_initiatorMethod;
    }


    public String getOrderFulfillmentLocationId()
    {
        return m_sOrderFulfillmentLocationId;
    }


    public long getOrderNumber()
    {
        return m_lOrderNumber;
    }


    public String getOrderNumberShortDisplay()
    {
        // Shows only the last three digits without zero padding: 123456 gives "456" and 1005 gives
        // "5".
        return String.valueOf(getOrderNumber() % 1000);
    }


    public OrderType getOrderType()
    {
        return m_orderType;
    }


    public String getOrganizationId()
    {
        return m_sOrganizationId;
    }


    public Date getOutForDeliveryTime()
    {
        return m_dtOutForDelivery;
    }


    public Date getPaymentVerifiedTime()
    {
        return m_dtPaymentVerified;
    }


    public String getPaymentVerifiedTimeDisplay()
    {
        return DateUtils.formatShortDateTime(m_timeZone, getPaymentVerifiedTime());
    }


    public Date getPreparationCompletedTime()
    {
        return m_dtPreparationCompleted;
    }


    public Date getPreparationStartedTime()
    {
        return m_dtPreparationStarted;
    }


    public List<Product> getProducts()
    {
        return m_listProducts;
    }


    /**
     * Concatenates each product's line items in product order; a null product list or a null item
     * list contributes nothing.
     */
    public List getReceiptLineItems( final boolean bIncludeTax )
    {
        final List lineItems = new ArrayList();

        for ( final Product product : CollectionUtils.makeNotNull( getProducts() ) )
        {
            lineItems.addAll(
                    CollectionUtils.makeNotNull(product.getReceiptLineItems(bIncludeTax)) );
        }

        return lineItems;
    }


    public String getRecommendedOrderFulfillmentLocationId()
    {
        return m_sRecommendedOrderFulfillmentLocationId;
    }


    public String getSiteId()
    {
        return m_sSiteId;
    }


    public String getSpecialInstructions()
    {
        return m_sSpecialInstructions;
    }


    /**
     * Checks the step timestamps from most to least advanced and reports the first one set, with
     * void overriding them all. An order with preparation started and out-for-delivery both set
     * reads as out_for_delivery. The customer-arrived and proximity-notification times are not
     * consulted, and an order with no timestamps yields the empty string.
     */
    public String getStatusDisplay()
    {
        return isVoid()
                ? MessageUtil.getMessage("lantern-datamodel-payments", "void")
                : getCompletedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "complete")
                : getDeliveryStaffDetectedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "delivery_staff_nearby")
                : getOutForDeliveryTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "out_for_delivery")
                : getPreparationCompletedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "preparation_complete")
                : getPreparationStartedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "preparation_started")
                : getPaymentVerifiedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "paid")
                : getInitiatedTime() != null
                ? MessageUtil.getMessage("lantern-datamodel-payments", "placed")
                : "";
    }


    public String getSubtotalDisplay()
    {
        return CurrencyUtils.toDollars(subtotal());
    }


    public String getTaxDisplay()
    {
        return CurrencyUtils.toDollars(tax());
    }


    public String getTotalDisplay()
    {
        return CurrencyUtils.toDollars(total());
    }


    /**
     * Adds each product's plain total quantity, unlike getCategoryQuantities, which uses weighted
     * quantities and skips uncategorized products.
     */
    public int getTotalQuantity()
    {
        int quantity = 0;

        for (Product product : CollectionUtils.makeNotNull(getProducts()))
        {
            quantity += product.getTotalQuantity();
        }

        return quantity;
    }


    public Date getVoidTime()
    {
        return m_dtVoid;
    }


    public boolean isPaid()
    {
        return m_bPaid;
    }


    public boolean isVoid()
    {
        // Void status has no separate flag: setting the void time to null makes the order non-void
        // again.
        return m_dtVoid != null;
    }


    public void setCompletedTime( final Date completed )
    {
        m_dtCompleted = completed;
    }


    public void setCustomerArrivedTime( final Date customerArrived )
    {
        m_dtCustomerArrived = customerArrived;
    }


    public void setCustomerId( final String customerId )
    {
        m_sCustomerId = customerId;
    }


    public void setCustomerLocationId( final String locationId )
    {
        m_sCustomerLocationId = locationId;
    }


    public void setCustomerLocations( final List locations )
    {
        m_listLocations = locations;
    }


    public void setCustomerProximityNotificationTime(final Date customerProximityNotification)
    {
        m_dtCustomerProximityNotification = customerProximityNotification;
    }


    public void setDeliveryStaffDetectedTime( final Date deliveryStaffDetected )
    {
        m_dtDeliveryStaffDetected = deliveryStaffDetected;
    }


    public void setDeliveryStaffId( final String deliveryStaffId )
    {
        m_sDeliveryStaffId = deliveryStaffId;
    }


    public void setId( final String orderId )
    {
        m_sId = orderId;
    }


    public void setInitiatedTime( final Date initiated )
    {
        m_dtInitiated = initiated;
    }


    public void setInitiator( final OrderInitiator initiator )
    {
        m_initiator = initiator;
    }


    public void setInitiatorMethod( final InitiatorMethod initiatorMethod )
    {
        m_initiatorMethod = initiatorMethod;
    }


    public void setOrderFulfillmentLocationId( final String locationId )
    {
        m_sOrderFulfillmentLocationId = locationId;
    }


    public void setOrderNumber( final long orderNumber )
    {
        m_lOrderNumber = orderNumber;
    }


    public void setOrderType( final OrderType orderType )
    {
        m_orderType = orderType;
    }


    public void setOrganizationId( final String organizationId )
    {
        m_sOrganizationId = organizationId;
    }


    public void setOutForDeliveryTime( final Date outForDelivery )
    {
        m_dtOutForDelivery = outForDelivery;
    }


    public void setPaid( final boolean paid )
    {
        m_bPaid = paid;
    }


    public void setPaymentVerifiedTime( final Date paymentVerified )
    {
        m_dtPaymentVerified = paymentVerified;
    }


    public void setPreparationCompletedTime( final Date preparationCompleted )
    {
        m_dtPreparationCompleted = preparationCompleted;
    }


    public void setPreparationStartedTime( final Date preparationStarted )
    {
        m_dtPreparationStarted = preparationStarted;
    }


    public void setProducts( final List products )
    {
        m_listProducts = products;
    }


    public void setRecommendedOrderFulfillmentLocationId( final String locationId )
    {
        m_sRecommendedOrderFulfillmentLocationId = locationId;
    }


    public void setSiteId( final String siteId )
    {
        m_sSiteId = siteId;
    }


    public void setSpecialInstructions( final String specialInstructions )
    {
        m_sSpecialInstructions = specialInstructions;
    }


    public void setTimeZone( final TimeZone timeZone )
    {
        m_timeZone = timeZone;
    }


    public void setVoidTime( final Date voidTime )
    {
        m_dtVoid = voidTime;
    }


    /**
     * Sums priceWithoutTax for every product, whether or not its tax is included.
     */
    public long subtotal()
    {
        long subtotal = 0;

        for ( final Product product : getProducts() )
        {
            subtotal += product.priceWithoutTax();
        }

        return subtotal;
    }


    /**
     * Products with tax included contribute their with-tax price minus their without-tax price.
     * For the other products, the amounts are pooled per tax rate and calculateTax runs once on
     * each pooled sum. For example, two products each carrying 150 under rate R give a single
     * calculateTax(300) rather than two calls on 150.
     */
    public long tax()
    {
        final Map taxes = new TreeMap();
        long tax = 0;

        for ( final Product product : getProducts() )
        {
            if ( product.isTaxIncluded() )
            {
                tax += product.priceWithTax() - product.priceWithoutTax();
            }
            else
            {
                mergeTaxes(taxes, product.getAllTaxes());
            }
        }

        for ( final Object o : taxes.entrySet() )
        {
            final Map.Entry entry = (Map.Entry) o;
            tax += ((TaxRate) entry.getKey()).calculateTax( (Long) entry.getValue() );
        }

        return tax;
    }


    /**
     * Products with tax included add their with-tax price directly. The other products enter only
     * through the per-rate amounts from getAllTaxes, each adding its pooled base plus the tax on
     * that base, so total agrees with tax's pooling.
     */
    public long total()
    {
        final Map taxes = new TreeMap();
        long total = 0;

        for ( final Product product : getProducts() )
        {
            if ( product.isTaxIncluded() )
            {
                total += product.priceWithTax();
            }
            else
            {
                mergeTaxes(taxes, product.getAllTaxes());
            }
        }

        for ( final Object o : taxes.entrySet() )
        {
            final Map.Entry entry = (Map.Entry) o;
            total += (Long) entry.getValue() + ((TaxRate) entry.getKey()).calculateTax((Long) entry.getValue());
        }

        return total;
    }


    /**
     * Removes, in place through the list's own iterator, every product whose trim() returns true;
     * a null product list leaves nothing to do.
     */
    public void trim()
    {
        final Iterator iterator = CollectionUtils.makeNotNull( getProducts() ).iterator();

        while ( iterator.hasNext() )
        {
            if (((Product)iterator.next()).trim())
            {
                iterator.remove();
            }
        }
    }


    /**
     * The channel the order was placed through.
     */
    public enum InitiatorMethod
    {
        WEBSITE,
        APP,
        POS
    }


    /**
     * Whether the customer or the merchant placed the order.
     */
    public enum OrderInitiator
    {
        CUSTOMER,
        MERCHANT
    }


    /**
     * Its two constants share names with Experience constants, which lets fromExperience convert
     * between the two enums by name.
     */
    public enum OrderType
    {
        ON_SITE_PICKUP,
        IN_SEAT_DELIVERY;


        public static OrderType fromExperience( final Experience experience)
        {
            // Converts by constant name, so ON_SITE_PICKUP and IN_SEAT_DELIVERY map to themselves.
            // A null experience throws at name() before toEnum runs.
            return (OrderType) NullSafeUtils.toEnum(OrderType.class, experience.name());
        }
    }
}
