package com.elbebex.datamodel.payments.bson;

import a.b.bc;

import com.elbebex.creditcard.CardType;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.Payment.PaymentMethod;
import com.elbebex.datamodel.payments.Payment.PaymentState;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Payment is keyed by _id. Amount and tax are stored as long values under amount and tax.
 */
public class PaymentBson implements ICustomBsonSerializer
{
    @Override
    public Payment fromDocument( bc document )
    {
        final Payment payment = new Payment();
        
        payment.setId( BsonUtils.getId( document ) );
        payment.setOrderId( BsonUtils.getString( document, "order_id" ) );
        payment.setCustomerId( BsonUtils.getString( document, "customer_id" ) );
        payment.setOrgId( BsonUtils.getString( document, "org_id" ) );
        payment.setSiteId( BsonUtils.getString( document, "site_id" ) );
        payment.setAmount( BsonUtils.getLong( document, "amount" ) );
        payment.setTax( BsonUtils.getLong( document, "tax" ) );
        // Enums are stored by constant name. Renaming a PaymentMethod, PaymentState,
        // PaymentFailureReason, ChargeEnvironment or CardType constant changes what is stored.
        payment.setMethod( BsonUtils.<PaymentMethod>getEnum( document, "method", PaymentMethod.class ) );
        
        // A document without a readable state falls back to the success flag. True gives SUCCESS
        // and false gives FAILURE, so no other state can come from this path.
        PaymentState state = BsonUtils.getEnum( document, "state", PaymentState.class );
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

    public bc toDocument( Payment payment )
    {
        final bc document = new bc( "_id", payment.getId() );
        
        document.b( "order_id", payment.getOrderId() );
        document.b( "customer_id", payment.getCustomerId() );
        document.b( "org_id", payment.getOrgId() );
        document.b( "site_id", payment.getSiteId() );
        document.b( "amount", payment.getAmount() );
        document.b( "tax", payment.getTax() );
        document.b( "method", NullSafeUtils.toEnumName( payment.getMethod() ) );
        // Both success and state are written. fromDocument consults success only when state is
        // absent, so the two must agree for a Payment to read back the same.
        document.b( "success", payment.isSuccess() );
        document.b( "state", NullSafeUtils.toEnumName( payment.getState() ) );
        document.b( "date_verified", BsonUtils.toLong( payment.getVerifiedDate() ) );
        document.b( "date_refunded", BsonUtils.toLong( payment.getRefundedDate() ) );
        document.b( "failure_reason", NullSafeUtils.toEnumName( payment.getFailureReason() ) );
        document.b( "third_party_id", payment.getThirdPartyId() );
        document.b( "third_party_details", payment.getThirdPartyDetails() );
        document.b( "third_party_refund_details", payment.getThirdPartyRefundDetails() );
        document.b( "charge_environment", NullSafeUtils.toEnumName( payment.getChargeEnvironment() ) );
        document.b( "credit_card_id", payment.getCreditCardId() );
        document.b( "card_type", NullSafeUtils.toEnumName( payment.getCardType() ) );
        
        return document;
    }

    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (Payment)obj );
    }
}
