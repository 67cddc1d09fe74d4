package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.creditcard.CardType;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.Payment.PaymentMethod;
import com.elbebex.datamodel.payments.Payment.PaymentState;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class PaymentBson implements ICustomBsonSerializer
{
    @Override
    public Payment fromDocument( Document document )
    {
        final Payment payment = new Payment();
        
        payment.setId( BsonUtils.getId( document ) );
        payment.setOrderId( BsonUtils.getString( document, "order_id" ) );
        payment.setCustomerId( BsonUtils.getString( document, "customer_id" ) );
        payment.setOrgId( BsonUtils.getString( document, "org_id" ) );
        payment.setSiteId( BsonUtils.getString( document, "site_id" ) );
        payment.setAmount( BsonUtils.getLong( document, "amount" ) );
        payment.setTax( BsonUtils.getLong( document, "tax" ) );
        payment.setMethod( BsonUtils.<PaymentMethod>getEnum( document, "method", PaymentMethod.class ) );
        
        // When getEnum yields null here, the block below derives the state from the success flag
        // instead.
        PaymentState state = BsonUtils.getEnum( document, "state", PaymentState.class );
        // Example: a document with no state and success true reads as SUCCESS, and with success
        // false as FAILURE. A document carrying a state name keeps that state whatever success
        // says.
        if( state == null )
        {
            if( BsonUtils.getBoolean( document, "success" ) )
                state = PaymentState.SUCCESS;
            else
                state = PaymentState.FAILURE;
        }
        
        payment.setState( state );
        payment.setFailureReason( BsonUtils.<PaymentFailureReason>getEnum( document, "failure_reason", PaymentFailureReason.class ) );
        payment.setThirdPartyId( BsonUtils.getString( document, "third_party_id" ) );
        payment.setThirdPartyDetails( BsonUtils.getString( document, "third_party_details" ) );
        payment.setThirdPartyRefundDetails( BsonUtils.getString( document, "third_party_refund_details" ) );
        payment.setChargeEnvironment( BsonUtils.<ChargeEnvironment>getEnum( document, "charge_environment", ChargeEnvironment.class ) );
        payment.setVerifiedDate( BsonUtils.getDate( document, "date_verified" ) );
        payment.setRefundedDate( BsonUtils.getDate( document, "date_refunded" ) );
        payment.setCreditCardId( BsonUtils.getString( document, "credit_card_id" ) );
        payment.setCardType( BsonUtils.<CardType>getEnum( document, "card_type", CardType.class ) );
        
        return payment;
    }

    @Override
    public Class getSupportedClass()
    {
        return Payment.class;
    }

    public Document toDocument( Payment payment )
    {
        final Document document = new Document( "_id", payment.getId() );
        
        document.put( "order_id", payment.getOrderId() );
        document.put( "customer_id", payment.getCustomerId() );
        document.put( "org_id", payment.getOrgId() );
        document.put( "site_id", payment.getSiteId() );
        document.put( "amount", payment.getAmount() );
        document.put( "tax", payment.getTax() );
        document.put( "method", NullSafeUtils.toEnumName( payment.getMethod() ) );
        // success comes from isSuccess and is written next to state; fromDocument reads it only
        // when state is absent.
        document.put( "success", payment.isSuccess() );
        document.put( "state", NullSafeUtils.toEnumName( payment.getState() ) );
        // Dates go in as numbers through BsonUtils.toLong under date_verified and date_refunded,
        // and come back through BsonUtils.getDate.
        document.put( "date_verified", BsonUtils.toLong( payment.getVerifiedDate() ) );
        document.put( "date_refunded", BsonUtils.toLong( payment.getRefundedDate() ) );
        document.put( "failure_reason", NullSafeUtils.toEnumName( payment.getFailureReason() ) );
        document.put( "third_party_id", payment.getThirdPartyId() );
        document.put( "third_party_details", payment.getThirdPartyDetails() );
        document.put( "third_party_refund_details", payment.getThirdPartyRefundDetails() );
        document.put( "charge_environment", NullSafeUtils.toEnumName( payment.getChargeEnvironment() ) );
        document.put( "credit_card_id", payment.getCreditCardId() );
        document.put( "card_type", NullSafeUtils.toEnumName( payment.getCardType() ) );
        
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (Payment)obj );
    }
}
