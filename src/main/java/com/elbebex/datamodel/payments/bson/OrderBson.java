/*
 * Maps Order to and from a BSON Document, covering identifiers, the paid flag, fulfillment
 * locations, products, initiator details, a series of status timestamps, customer locations, order
 * type and delivery fields. The work sits in two static methods, getDetails for writing and
 * populateDetails for reading, which act on a caller-supplied order and document; the instance
 * methods wrap them, and DBOrderBson calls them directly for the Order part of a DBOrder. Each key
 * written by getDetails has a matching read in populateDetails, so renaming a key in one needs the
 * same change in the other.
 */
package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Order.InitiatorMethod;
import com.elbebex.datamodel.payments.Order.OrderInitiator;
import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.customer.CustomerLocation;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class OrderBson implements ICustomBsonSerializer
{
    @Override
    public Order fromDocument( Document document )
    {
        final Order order = new Order();
        populateDetails( order, document );
        return order;
    }

    @Override
    public Class getSupportedClass()
    {
        return Order.class;
    }

    public Document toDocument( Order order )
    {
        final Document document = new Document();
        getDetails( order, document );
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (Order)obj );
    }

    public static void getDetails( Order order, Document document )
    {
        document.put( "_id", order.getId() );
        document.put( "order_number", order.getOrderNumber() );
        document.put( "customer_id", order.getCustomerId() );
        document.put( "paid", order.isPaid() );
        document.put( "org_id", order.getOrganizationId() );
        document.put( "site_id", order.getSiteId() );
        document.put( "order_fulfillment_location_id", order.getOrderFulfillmentLocationId() );
        document.put( "recommended_order_fulfillment_location_id", order.getRecommendedOrderFulfillmentLocationId() );
        document.put( "products", BsonUtils.toDocumentList( order.getProducts() ) );
        document.put( "initiator", NullSafeUtils.toEnumName( order.getInitiator() ) );
        document.put( "initiator_method", NullSafeUtils.toEnumName( order.getInitiatorMethod() ) );
        // Each timestamp from here down is written as a number through BsonUtils.toLong;
        // populateDetails reads the same keys back with BsonUtils.getDate.
        document.put( "initiated_time", BsonUtils.toLong( order.getInitiatedTime() ) );
        document.put( "payment_verified_time", BsonUtils.toLong( order.getPaymentVerifiedTime() ) );
        document.put( "customer_proximity_notification_time", BsonUtils.toLong( order.getCustomerProximityNotificationTime() ) );
        document.put( "preparation_started_time", BsonUtils.toLong( order.getPreparationStartedTime() ) );
        document.put( "preparation_completed_time", BsonUtils.toLong( order.getPreparationCompletedTime() ) );
        document.put( "customer_arrived_time", BsonUtils.toLong( order.getCustomerArrivedTime() ) );
        document.put( "out_for_delivery_time", BsonUtils.toLong( order.getOutForDeliveryTime() ) );
        document.put( "delivery_staff_detected_time", BsonUtils.toLong( order.getDeliveryStaffDetectedTime() ) );
        document.put( "completed_time", BsonUtils.toLong( order.getCompletedTime() ) );
        document.put( "void_time", BsonUtils.toLong( order.getVoidTime() ) );
        document.put( "customer_locations", BsonUtils.toDocumentList( order.getCustomerLocations() ) );
        // Order type is written by name like the other enums, but populateDetails reads it back as
        // a plain string and converts it itself.
        document.put( "order_type", NullSafeUtils.toEnumName( order.getOrderType() ) );
        document.put( "customer_location_id", order.getCustomerLocationId() );
        document.put( "delivery_staff_id", order.getDeliveryStaffId() );
        document.put( "special_instructions", order.getSpecialInstructions() );
    }

    /**
     * Sets every Order field from the document, overwriting whatever the instance already held;
     * fromDocument passes a new Order, and DBOrderBson passes a DBOrder before setting its own
     * three fields.
     */
    public static void populateDetails( Order order, Document document )
    {
        order.setId( BsonUtils.getId( document ) );
        order.setOrderNumber( BsonUtils.getLong( document, "order_number" ) );
        order.setCustomerId( BsonUtils.getString( document, "customer_id" ) );
        order.setPaid( BsonUtils.getBoolean( document, "paid" ) );
        order.setOrganizationId( BsonUtils.getString( document, "org_id" ) );
        order.setSiteId( BsonUtils.getString( document, "site_id" ) );
        order.setOrderFulfillmentLocationId( BsonUtils.getString( document, "order_fulfillment_location_id" ) );
        order.setRecommendedOrderFulfillmentLocationId( BsonUtils.getString( document, "recommended_order_fulfillment_location_id" ) );
        order.setProducts( BsonUtils.getList( document, "products", Product.class ) );
        order.setInitiator( BsonUtils.<OrderInitiator>getEnum( document, "initiator", OrderInitiator.class ) );
        order.setInitiatorMethod( BsonUtils.<InitiatorMethod>getEnum( document, "initiator_method", InitiatorMethod.class ) );
        order.setInitiatedTime( BsonUtils.getDate( document, "initiated_time" ) );
        order.setPaymentVerifiedTime( BsonUtils.getDate( document, "payment_verified_time" ) );
        order.setCustomerProximityNotificationTime( BsonUtils.getDate( document, "customer_proximity_notification_time" ) );
        order.setPreparationStartedTime( BsonUtils.getDate( document, "preparation_started_time" ) );
        order.setPreparationCompletedTime( BsonUtils.getDate( document, "preparation_completed_time" ) );
        order.setCustomerArrivedTime( BsonUtils.getDate( document, "customer_arrived_time" ) );
        order.setOutForDeliveryTime( BsonUtils.getDate( document, "out_for_delivery_time" ) );
        order.setDeliveryStaffDetectedTime( BsonUtils.getDate( document, "delivery_staff_detected_time" ) );
        order.setCompletedTime( BsonUtils.getDate( document, "completed_time" ) );
        order.setVoidTime( BsonUtils.getDate( document, "void_time" ) );
        order.setCustomerLocations( BsonUtils.getList( document, "customer_locations", CustomerLocation.class ) );
        // Unlike initiator and initiator method, order type is read as a raw string and turned
        // into an OrderType by NullSafeUtils.toEnum rather than through BsonUtils.getEnum.
        order.setOrderType( NullSafeUtils.toEnum( OrderType.class, BsonUtils.getString( document, "order_type" ) ) );
        order.setCustomerLocationId( BsonUtils.getString( document, "customer_location_id" ) );
        order.setDeliveryStaffId( BsonUtils.getString( document, "delivery_staff_id" ) );
        order.setSpecialInstructions( BsonUtils.getString( document, "special_instructions" ) );
    }
}
