/*
 * Keeps one registry that maps each supported class to its custom BSON serializer, and uses it to
 * turn objects into BSON Documents and back. The registry is filled once, when the class is
 * initialised: a long run of loadClass calls names the serializer classes, then every instance
 * that LanternServiceLoader reports for ICustomBsonSerializer is stored under the class it says it
 * supports. Reading a Document looks up only the exact class the caller asks for. Writing an
 * object tries its exact runtime class first, then the first registered class that accepts it. The
 * ISerializer methods add a byte-array step through BsonUtils on top of the static Document
 * methods, and destroy empties the shared registry for good.
 */
package com.elbebex.serialization;

import org.bson.Document;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.LanternServiceLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every instance works through the same static registry, so any number of instances behave the
 * same, and destroy affects all of them at once.
 */
public class BsonSerializer implements ISerializer {
	/**
	 * Raw map whose keys are Class objects taken from getSupportedClass and whose values are
	 * ICustomBsonSerializer instances, as the casts below expect. The reference is final but the
	 * contents are not: destroy can empty it.
	 */
	private final static Map m_mapSerializers;
	    static {
	        // Runs once, when the JVM initialises this class, before any static method here can
	        // run. If loadSerializers throws, the language wraps the error in
	        // ExceptionInInitializerError and later uses of the class fail with
	        // NoClassDefFoundError.
	        m_mapSerializers = loadSerializers();
	    }

	    /**
	     * Builds the registry in two phases: first every loadClass call below, then one pass over
	     * getAllInstances. The order of the loadClass lines does not decide the map keys, because
	     * each key comes from the serializer's own getSupportedClass.
	     */
	    private static Map loadSerializers() {
	        // Each call passes a fully qualified class name as a plain string, together with
	        // ICustomBsonSerializer.class as the type it is expected to implement. All of these
	        // calls run before getAllInstances is queried at the end of the method.
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.authorizenet.bson.AuthorizeNetMerchantCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.bson.CreditCardBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.bson.ManualEntryCreditCardBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.bson.MaskedCreditCardBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.bson.ReusableCreditCardBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.elavon.bson.ElavonMerchantCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.creditcard.processor.bson.IMerchantProcessorCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.bson.DataAccessConfigBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.deal.schema.bson.DealSchemaBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.merchant.schema.bson.MerchantSchemaBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.merchant.schema.bson.ResetPasswordBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.merchant.schema.bson.UserAccountRelnBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.merchant.schema.bson.UserMerchantRelnBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.merchant.schema.bson.UserRegionRelnBson", ICustomBsonSerializer.class);
	        // Shares its simple name EmailHistoryBson with a class in the datamodel.email package
	        // further down. The fully qualified names differ, so these are two separate classes,
	        // and each enters the map under whatever class its own getSupportedClass returns.
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.system.email.bson.EmailHistoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.system.schema.bson.SystemSchemaBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.user.schema.bson.UserSchemaBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.dataaccess.util.bson.UIDPoolBson", ICustomBsonSerializer.class);
	        // Another AddressBson is loaded from the datamodel.tour package further down. Both are
	        // distinct classes, and their map keys come from getSupportedClass, not from these
	        // names.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.bson.AddressBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.bson.StringListBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.CheckoutBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealAccessBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealMerchantsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealRedemptionBasicBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealRedemptionBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.DealShareBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.bson.MerchantDealsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.campaign.bson.CampaignBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.campaign.bson.CampaignCodeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.campaign.bson.CampaignDealBson", ICustomBsonSerializer.class);
	        // The datamodel.payments.bson package has a second OrganizationBson, loaded further
	        // down. The two take separate map slots only if they report different supported
	        // classes.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.campaign.bson.OrganizationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.db.bson.DBDealBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CancelCheckoutEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CheckinCancelEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CheckinCompleteEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CheckinEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CheckoutCompleteEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.CheckoutEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.DealAccessEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.DealChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.DealReservedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.DealUnreservedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.LanternHolderDealNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.MerchantProximityNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.NewDealNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.bson.UnusedDealNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.image.bson.DealImageBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.loyalty.bson.LoyaltyCheckinBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetActiveDealsForSectionsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetCheckinEventsForMerchantSinceEpochReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetCheckoutsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetClosestActiveDealsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetDealAccessReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetMerchantDealsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetSectionsWithUserActivityReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetSortedActiveDealsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetUserActivityReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.GetUserDealsForMerchantsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.LockDealReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.LoyaltyCheckinReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.ModifyDealReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.RedeemReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.RequestCheckoutReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.UnlockCampaignReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.UnlockDealReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.reply.bson.UseDealReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.CancelCheckinRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.CompleteCheckoutRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.CompleteLoyaltyCheckinEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.DealShareRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.DeleteDealsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetActiveDealsForSectionsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetActiveMerchantIdsForSectionsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetCheckinEventsForMerchantSinceEpochRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetClosestActiveDealsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetDealImageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetDealsForMerchantsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetSectionsWithUserActivityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetSortedActiveDealsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetSortedMerchantsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetTotalCheckinsForUserAtMerchantRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetUserActivityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetUserDealsForChildrenOfMerchantRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetUserDealsForMerchantRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.GetUserDealsForMerchantsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.LockDealRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.LoyaltyCheckinRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.ModifyDealRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.PutDealRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.RedeemRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.UnlockCampaignRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.UnlockDealRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.request.bson.UseDealRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.device.bson.DeviceAliasBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.device.bson.DeviceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.email.bson.EmailHistoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.email.bson.EmailPOJOBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.bson.EncryptedEncryptionKeyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.bson.EncryptedEntityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.web.reply.bson.GetEntityReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.web.request.bson.DeleteEntityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.web.request.bson.GetEntityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.encryption.web.request.bson.PutEntityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.event.bson.EventSubscriptionEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.event.bson.LanternEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.event.bson.PingEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.event.db.bson.DBNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.external.reply.bson.ExternalDealBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.external.reply.bson.GetActiveDealsForSectionsPublicReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.external.reply.bson.GetClosestActiveDealsPublicReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.external.request.bson.GetActiveDealsForSectionsPublicRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.external.request.bson.GetClosestActiveDealsPublicRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.account.bson.MerchantAccountBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.bson.MerchantBillingBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.invoice.bson.AccountInvoiceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.invoice.bson.InvoiceItemBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.payment.bson.MerchantPaymentBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.plan.bson.AdjustedProductBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.plan.bson.BillingPlanBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.plan.bson.DiscountBson", ICustomBsonSerializer.class);
	        // Shares its simple name ProductBson with the datamodel.payments.product class loaded
	        // further down. Only the supported class each one returns decides where it is stored.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.billing.plan.bson.ProductBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.bson.HoursOfOperationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.bson.MerchantBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.bson.MerchantHoursBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.bson.MerchantRelationshipBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.bson.UserBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.budget.bson.BudgetBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.budget.bson.BudgetProgressBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.db.bson.DBEncryptedEmployeeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.db.bson.DBEncryptedMerchantBillingBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.db.bson.DBMerchantBillingBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.db.bson.DBMerchantBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.image.bson.MerchantImageBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.region.bson.RegionBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.reply.bson.GetAccountsForUserReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.reply.bson.GetEmployeesByMerchantIdReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.reply.bson.GetMerchantsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.reply.bson.SearchForMerchantsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.GetAccountsForUserRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.GetClosestMerchantsForAppRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.GetEmployeesByMerchantIdRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.GetMerchantsByIdsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.GetRawMerchantImageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.SearchForMerchantsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.request.bson.StartMerchantDeviceRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.rewards.bson.MemberLevelBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.rewards.bson.RewardsProgramBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.search.bson.MerchantSearchQueryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.search.bson.MerchantSearchResultBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.search.bson.MerchantSearchTermBson", ICustomBsonSerializer.class);
	        // The tour package loads a second EmployeeBson further down. If two loaded serializers
	        // ever reported the same supported class, the put in the loop below would keep only
	        // the one met later in iteration.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.merchant.staff.bson.EmployeeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.password.bson.VerifyEmailKeyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminActivityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminChangeMenuActivityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminChangeOfdActivityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminRefundActivityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminStartSalesActivityBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminStopSalesActivityBson", ICustomBsonSerializer.class);
	        // A second AdminUserBson comes from the datamodel.system package further down, as a
	        // separate class under a different fully qualified name.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.admin.bson.AdminUserBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.alias.bson.ThirdPartyAliasBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.beacon.bson.BeaconBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.branch.bson.BranchCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.branch.bson.DBBranchCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.DBOrderBson", ICustomBsonSerializer.class);
	        // Shares its simple name EventBson with the tour package class loaded further down.
	        // The fully qualified names keep the two classes apart.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.EventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.OrderBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.OrganizationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.PaymentBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.PrivacyPromptBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.bson.SalesTerminationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.conversation.bson.ConversationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.conversation.bson.ConversationMessageBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.conversation.bson.ConversationParticipantBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.credentials.bson.SiteCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.CustomerAliasBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.CustomerBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.CustomerLocationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.CustomerNotificationCountsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.CustomerPreferencesBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.bson.ExpirableNotificationCountBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.customer.history.bson.StartupHistoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.CustomerEnterLocationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.CustomerEnterSiteEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.CustomerExitLocationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.CustomerExitSiteEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.GroupMeetingDetailsChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.GroupMembersChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.MenuChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.OfdForcedLogoutEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.OrderChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.OrderDeliveryRequestedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.OrderProximityEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.OrderRefundedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.SectionChangedEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.bson.SilentConversationMessageEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.ConversationMessageNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.DeliveryStaffNearbyNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.GroupInviteNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.OrderCompletedNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.OrderOutForDeliveryNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.OrderPreparationCompletedNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.OrderPreparationStartedNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.OrderRefundedNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.bson.UpcomingGameNotificationEventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.bson.CustomerEnterLocationEventOutboundBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.bson.CustomerEnterSiteEventOutboundBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.bson.CustomerExitLocationEventOutboundBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.bson.CustomerExitSiteEventOutboundBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.fulfillment.bson.OrderFulfillmentDeviceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.gimbal.bson.GimbalBeaconBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.gimbal.bson.GimbalBeaconConfigAssociationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.gimbal.bson.GimbalBeaconConfigBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.gimbal.bson.GimbalConfigurationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.group.bson.GroupBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.group.bson.GroupMemberBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.LocationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.OrderFulfillmentLocationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.PotentialSiteBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.RowBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.SeatBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.SectionBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.bson.SiteOfSaleBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.config.bson.SiteFloorBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.history.bson.LocationHistoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.menu.bson.MenuBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.ops.bson.EventReminderBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.ops.bson.EventReminderJobBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.outbound.bson.OutboundConfigBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.paypal.bson.DBPaypalAccessTokenBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.paypal.bson.DBPaypalCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.paypal.bson.PaypalAccessTokenBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.paypal.bson.PaypalCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.AvailableProductBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.AvailableProductSizeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.ProductBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.ProductComponentBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.ProductComponentCategoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.ProductOflAssignmentBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.product.bson.ProductSizeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.restriction.bson.RestrictionBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.settings.bson.AppSettingsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.sponsor.bson.SponsorshipBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.staff.bson.StaffBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.stripe.bson.DBStripeCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.stripe.bson.DBStripeCustomerBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.stripe.bson.StripeCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.survey.bson.SurveyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.survey.bson.SurveyResponseBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.system.bson.SystemPreferenceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.tax.bson.TaxAssignmentBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.tax.bson.TaxOrganizationBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.tax.bson.TaxRateBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.team.bson.LeagueBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.team.bson.TeamBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.ticket.bson.EventTicketInfoBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.ticket.bson.TicketBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.verizon.bson.VerizonSettingsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.weather.bson.EventWeatherBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.weather.bson.WeatherSnapshotBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.CompleteOrderPreparationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.CompleteOrderReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.CompletePaymentReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.ConvertPotentialSiteReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.DeliverOrderReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetAdminReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetAllTeamsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetAvailableMenuForLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetAvailableProductsForLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetBeaconsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetBlacklistedCustomersReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetConversationMessagesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetConversationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetCustomerDetailsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetCustomerPreferencesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventDataForGroupReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventDataForGroupsUpdatedAfterDateReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventTicketInfoReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventWeatherReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetEventsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetExistingOrderActivityReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetGroupsForCustomerReplyBson", ICustomBsonSerializer.class);
	        // The tour reply package has its own GetImageReplyBson, loaded further down, which is
	        // a different class from this one.
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetImageReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetLeagueTeamsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetLocationsForSiteReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetMenusReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetNextEventForSiteReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetNextEventForTeamReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderFulfillmentDeviceReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderFulfillmentDevicesForOrderFulfillmentLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderFulfillmentLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderFulfillmentLocationsForSiteReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderLabelReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrderReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrdersReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetOrgDetailsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetPaypalAuthorizationStateReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetPaypalCredentialsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetPotentialGroupSitesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetProductsForOrderFulfillmentLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetProductsForSiteOfSaleReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetReceiptReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetRestrictionsForOrganizationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetSalesTerminationForEventReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetScheduleForTeamReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetServerTimeReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetSiteOfSaleReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetSitesOfSaleByIdsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetSitesOfSaleForOrgReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetSponsorsForEventReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetStaffForOrderFulfillmentLocationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetStartupDataReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.GetTicketForCurrentEventReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PassiveGetAppVersionReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PlaceOrderReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutBeaconReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutConversationMessageReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutCustomerHomeSiteReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutCustomerReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutGroupReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.PutLocationsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.RefundPaymentReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.SearchOrdersForRefundReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.SearchOrdersReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.StaffDetectedReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.StartConversationRegardingTopicReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.bson.StartOrderPreparationReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.AcknowledgeMessageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.AssignBeaconToStaffRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.AssignCreditCardToCustomerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.AssignMenuRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.AssignMerchantProcessorCredentialsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.BlacklistCustomerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.CompleteOrderPreparationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.CompleteOrderRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.CompletePaymentRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.ConvertPotentialSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.DeleteLocationsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.DeleteSalesTerminationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.DeliverOrderRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.EmailReceiptRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.EnableNotificationsForGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.FollowTeamRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetAdminRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetAllTeamsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetAvailableMenuForLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetAvailableProductsForLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetBeaconsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetBlacklistedCustomersRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetConversationForTopicRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetConversationMessageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetConversationMessagesSinceDateRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCreditCardForCustomerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCustomerAliasRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCustomerDetailsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCustomerForAliasRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCustomerHomeSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetCustomerPreferencesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetEventDataForGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetEventDataForGroupsUpdatedAfterDateRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetEventTicketInfoRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetEventWeatherRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetEventsForSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetExistingOrderActivityRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetGroupsForCustomerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetImageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetLeagueTeamsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetLocationsForSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetMenusRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetNextEventForSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetNextEventForTeamRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrderByOrderNumberRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrderFulfillmentLocationsForSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrderLabelRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrdersForCustomerAtSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrdersForEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrdersRecommendedForOrderFulfillmentLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetOrgDetailsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetPaypalAuthorizationStateRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetPaypalCredentialsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetPotentialGroupSitesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetPrivacyPromptRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetProductsForSiteOfSaleRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetReceiptRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetRestrictionsForOrganizationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetScheduleForTeamRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetSiteOfSaleByCredentialsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetSitesOfSaleByIdsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetSitesOfSaleForOrgRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetSponsorsForEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetStaffForOrderFulfillmentLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetStartupDataRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetStripeCredentialsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.GetTicketForCurrentEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.IgnoreTeamRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.LeaveGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.LoginToOrderFulfillmentDeviceRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.LogoutOfOrderFulfillmentDeviceRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.ModifyGroupMeetingRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.ModifyGroupMembersRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PassiveGetAppVersionRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PlaceOrderRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutCustomSiteOfSaleRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutCustomerAliasRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutCustomerHomeSiteRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutCustomerPreferencesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutCustomerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutDeliveryStaffDetectionRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutDeviceAliasRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutGoingWithGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutLocationsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutSalesTerminationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutSiteOfSaleRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.PutTicketForCurrentEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.RefundPaymentRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.SearchOrdersRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.SendOrderToOrderFulfillmentDeviceRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.SendOrderToOrderFulfillmentLocationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.SiteLoginRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.StaffDetectedRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.StartConversationRegardingTopicRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.StartGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.StartOrderPreparationRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.SubmitSurveyRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.UnfollowTeamRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.VerifyCustomerAliasRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.ViewEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.ViewGroupRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.request.bson.VoidOrderRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.reply.bson.BasicCountReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.reply.bson.BasicReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.request.bson.BasicRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.sitemap.bson.SitemapIndexElementBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.bson.AdminUserBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.bson.BinaryFileBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.bson.FutureOpBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.bson.LanternEventHistoryBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.bson.MinimumAppVersionBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.outbound.bson.OutboundMessageBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.outbound.bson.OutboundTransferBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.reply.bson.GetAppVersionReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.reply.bson.GetLanternEventsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.request.bson.GetAppVersionRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.system.request.bson.GetLanternEventsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.AddressBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.BuildingBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.BusinessBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.EmployeeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.EventBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.EventElementBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.EventScheduleBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.RenderPointsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.ScheduleItemBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.bson.SponsorBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetAllBuildingsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetAllBusinessesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetAllEmployeesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetAllStartupsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetCurrentEventReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetCurrentEventUpdatedDateReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.reply.bson.GetImageReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetAllBuildingsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetAllBusinessesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetAllEmployeesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetAllStartupsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetBuildingBannerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetCurrentEventRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetCurrentEventUpdatedDateRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetEventElementBannerRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.tour.request.bson.GetEventElementDetailsImageRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.alias.bson.UserAliasBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.authentication.bson.UserCredentialsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.bson.AppUserBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.bson.DeletedUserLanternBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.bson.UserLanternBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.bson.UserLoginBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.db.bson.DBAppUserBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.db.bson.DBDeviceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.db.bson.DBUserLanternBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.preference.bson.UserNotificationPreferenceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.preference.bson.UserPreferencesBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.preference.db.bson.DBUserNotificationPreferenceBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.preference.db.bson.DBUserPreferencesBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.referral.bson.PotentialReferralBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.referral.bson.UserReferralBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.AppLifecycleReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.CheckPasswordReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.CompleteReferralReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.GetLanternsForUserReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.GetUserPreferencesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.GetUserWalletReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.GetUsersReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.NotifyProximityToMerchantsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.PutLanternReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.PutUserCredentialsReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.reply.bson.PutUserPreferencesReplyBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.AppLifecycleRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.CaptureUserLoginRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.CheckPasswordRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.CompleteReferralRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.ForgotPasswordRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetPotentialReferralRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetReferralRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetUserByEmailRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetUserByFacebookThirdPartyIdRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetUserByPhoneNumberRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetUserPreferencesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.GetUserWalletRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.NotifyProximityToMerchantsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.PutUserCredentialsRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.PutUserPreferencesRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.request.bson.SearchUsersByNameRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.sales.bson.SalesRepBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.datamodel.user.wallet.bson.UserWalletBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.config.bson.GeofenceConfigBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.config.bson.LanternConfigBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.model.bson.EventDataBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.model.bson.GpsCacheBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.model.bson.RestrictionsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.gameday.payment.bson.PaymentRequestBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.publisher.bson.PublishInstructionsBson", ICustomBsonSerializer.class);
	        // Serializers from this same package are named through the same call, so they enter
	        // the map on equal terms with the model serializers and take part in the same exact
	        // and fallback lookups.
	        LanternServiceLoader.loadClass("com.elbebex.serialization.StringBsonSerializer", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.StringMultiMapBsonSerializer", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.StringSetBsonSerializer", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.DiskCacheIndexBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.DiskCacheItemBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.GridPointBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.GridRectBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.MetroAreaBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.bson.ZipCodeBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.crypto.bson.SecretBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.util.bson.EncryptedIdBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.serialization.util.bson.EncryptedIdsBson", ICustomBsonSerializer.class);
	        LanternServiceLoader.loadClass("com.elbebex.service.encryption.bson.EncryptionServiceConfigurationBson", ICustomBsonSerializer.class);
	        // Last name in the list. The compiler does not check these strings, so a misspelt or
	        // moved class name shows up only when this method runs, in whatever way loadClass
	        // reports it. A new serializer class is added to the run with its own line above.
	        LanternServiceLoader.loadClass("com.elbebex.service.payments.bson.PaymentsServiceConfigurationBson", ICustomBsonSerializer.class);

	        // A plain HashMap, so iteration over its values later follows hash order, not the
	        // order in which serializers were put.
	        Map mapSerializers = new HashMap();
	        // The result of getAllInstances only needs an iterator here. Whatever order it yields
	        // decides which serializer wins when two of them report the same supported class.
	        Iterator itSerializers = LanternServiceLoader.getAllInstances(ICustomBsonSerializer.class).iterator();
	        while (itSerializers.hasNext()) {
	            // The cast only restates the element type that was requested. Any element that did
	            // not implement ICustomBsonSerializer would fail here with ClassCastException,
	            // during class initialisation.
	            ICustomBsonSerializer serializer = (ICustomBsonSerializer) itSerializers.next();
	            // HashMap.put replaces an earlier entry with an equal key. For example, if
	            // serializers A and then B both return Foo.class, the map ends up holding only B
	            // for Foo.
	            mapSerializers.put(serializer.getSupportedClass(), serializer);
	        }

	        // The map is returned without a copy and becomes the shared static registry.
	        return mapSerializers;
	    }

	    public static void destroy() {
	        // Affects every BsonSerializer instance and every static caller, since they all read
	        // this one map.
	        m_mapSerializers.clear();
	    }

	    public static <T> T fromDocument(Document docObject, Class clazz) {
	        Object object;
	        // A null Document short-circuits before any lookup, so clazz is never consulted for
	        // it.
	        if (docObject == null) {
	            object = null;
	        }
	        else {
	            // The lookup relies on Class equality, which is identity for a given class loader.
	            // For example, fromDocument(doc, Foo.class) finds the serializer only if one
	            // returned Foo.class from getSupportedClass.
	            ICustomBsonSerializer serializer = (ICustomBsonSerializer) m_mapSerializers.get(clazz);
	            // With no serializer for clazz, the Document is dropped and null comes back; no
	            // exception tells the caller that the class is unknown.
	            object = (serializer != null) ? serializer.fromDocument(docObject) : null;
	        }

	        // Unchecked cast to T. If the serializer returns something of a different type than
	        // the caller assigns it to, the ClassCastException appears at the caller's assignment,
	        // not here.
	        return (T) object;
	    }

	    /**
	     * Null in gives null out. A Document is returned unchanged. Anything else goes through the exact
	     * lookup and then the fallback, and gives null when no serializer accepts it.
	     */
	    public static Document toDocument(Object object) {
	        // Set in exactly one of the three branches below, so each path through the method
	        // assigns it once.
	        Document docObject;
	        // Checked before the instanceof test below, although instanceof is already false for
	        // null.
	        if (object == null) {
	            docObject = null;
	        }
	        else if (object instanceof Document) {
	            // This check runs ahead of the lookup, so a Document is never handed to a custom
	            // serializer, even one whose supported class the Document is an instance of.
	            docObject = (Document)object;
	        }
	        else {
	            // First try: the exact runtime class, so a subclass instance does not match a
	            // serializer registered only for its superclass at this step.
	            ICustomBsonSerializer serializer = (ICustomBsonSerializer) m_mapSerializers.get(object.getClass());
	            // The scan below runs on every call that misses here, because a fallback match is
	            // not stored back into the map. Repeated writes of the same unregistered subclass
	            // repeat the full scan each time.
	            if (serializer == null) {
	                // No exact match: fall back to the first serializer whose supported class accepts the object
	                Iterator itSerializers = m_mapSerializers.values().iterator();
	                // HashMap value order is not defined by insertion or by class hierarchy. When
	                // several registered classes accept the object (for example, one serializer
	                // for its superclass and one for an interface it implements), the one chosen
	                // depends on that order.
	                while (itSerializers.hasNext()) {
	                    ICustomBsonSerializer tempSerializer = (ICustomBsonSerializer) itSerializers.next();
	                    // isInstance is true when the object's class equals the supported class or
	                    // is a subclass or implementor of it. For example, with only Base
	                    // registered, an instance of Sub extends Base misses the exact lookup and
	                    // is matched here by the Base serializer.
	                    if (tempSerializer.getSupportedClass().isInstance(object)) {
	                        serializer = tempSerializer;
	                        // Stops at the first acceptable serializer, so later candidates are
	                        // never compared for a closer match.
	                        break;
	                    }
	                }
	            }

	            // If both the exact lookup and the scan found nothing, the object is not converted
	            // and null is returned, the same result as for a null input.
	            docObject = (serializer != null) ? serializer.toDocument(object) : null;
	        }

	        // The result is either the caller's own Document, a Document built by a serializer, or
	        // null.
	        return docObject;
	    }

	    /**
	     * Unwraps the bytes with BsonUtils and hands the Document to the exact-class lookup.
	     * Whatever that lookup misses, and any null Document from BsonUtils, comes back as null.
	     */
	    @Override
	    public Object deserialize(byte[] data, Class clazz) {
	        // Because fromDocument has no fallback scan, clazz must be the exact class that a
	        // serializer supports, even when serialize found that serializer through the fallback.
	        // For example, bytes written from a Sub through the Base serializer are read back with
	        // Base.class, not Sub.class.
	        return BsonSerializer.fromDocument(BsonUtils.fromByteArray(data), clazz);
	    }

	    @Override
	    public byte[] serialize(Object object) {
	        // An object that is already a Document is encoded as it is, with no custom serializer
	        // involved.
	        Document docObject = BsonSerializer.toDocument(object);
	        // Null covers both a null object and an object with no matching serializer.
	        // BsonUtils.toByteArray is only called with a non-null Document.
	        return (docObject == null) ? null : BsonUtils.toByteArray(docObject);
	    }
}
