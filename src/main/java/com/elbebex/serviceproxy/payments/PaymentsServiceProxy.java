/*
 * Wraps each remote operation of the payments service in a static method, so callers pass a
 * request object or a few plain arguments and get a ServiceResponse back. Most methods go through
 * post, which builds the URL from the lowercased PAYMENTS service type and the operation name and
 * lets URL_PROXY rewrite it when one is set. It then hands the request, the reply class, the
 * serialization type and API_KEY to ServiceProxyUtils.post. Three methods call the ServiceType
 * overload of ServiceProxyUtils.post directly, so this class never passes their URLs to URL_PROXY.
 * API_KEY and URL_PROXY are mutable static fields shared by every call, so they need to be set
 * before the first request that depends on them. ZIP_BSON is the default serialization, and a few
 * operations choose BSON or CUSTOM instead.
 */
package com.elbebex.serviceproxy.payments;

import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.PrivacyPrompt;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerNotificationCounts;
import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.event.CustomerExitSiteEvent;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.settings.AppSettings;
import com.elbebex.datamodel.payments.stripe.StripeCredentials;
import com.elbebex.datamodel.payments.system.SystemPreference;
import com.elbebex.datamodel.payments.verizon.VerizonSettings;
import com.elbebex.datamodel.payments.web.reply.CompleteOrderReply;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetAllTeamsReply;
import com.elbebex.datamodel.payments.web.reply.GetAvailableMenuForLocationReply;
import com.elbebex.datamodel.payments.web.reply.GetAvailableProductsForLocationReply;
import com.elbebex.datamodel.payments.web.reply.GetBlacklistedCustomersReply;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.datamodel.payments.web.reply.GetCustomerDetailsReply;
import com.elbebex.datamodel.payments.web.reply.GetCustomerPreferencesReply;
import com.elbebex.datamodel.payments.web.reply.GetEventDataForGroupReply;
import com.elbebex.datamodel.payments.web.reply.GetEventReply;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.datamodel.payments.web.reply.GetEventWeatherReply;
import com.elbebex.datamodel.payments.web.reply.GetEventsReply;
import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.datamodel.payments.web.reply.GetGroupsForCustomerReply;
import com.elbebex.datamodel.payments.web.reply.GetImageReply;
import com.elbebex.datamodel.payments.web.reply.GetLeagueTeamsReply;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentLocationsForSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetOrderLabelReply;
import com.elbebex.datamodel.payments.web.reply.GetOrderReply;
import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.datamodel.payments.web.reply.GetOrgDetailsReply;
import com.elbebex.datamodel.payments.web.reply.GetPaypalAuthorizationStateReply;
import com.elbebex.datamodel.payments.web.reply.GetPaypalCredentialsReply;
import com.elbebex.datamodel.payments.web.reply.GetPotentialGroupSitesReply;
import com.elbebex.datamodel.payments.web.reply.GetProductsForSiteOfSaleReply;
import com.elbebex.datamodel.payments.web.reply.GetReceiptReply;
import com.elbebex.datamodel.payments.web.reply.GetRestrictionsForOrganizationReply;
import com.elbebex.datamodel.payments.web.reply.GetScheduleForTeamReply;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleByIdsReply;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleForOrgReply;
import com.elbebex.datamodel.payments.web.reply.GetSponsorsForEventReply;
import com.elbebex.datamodel.payments.web.reply.GetStaffForOrderFulfillmentLocationReply;
import com.elbebex.datamodel.payments.web.reply.GetStartupDataReply;
import com.elbebex.datamodel.payments.web.reply.GetTicketForCurrentEventReply;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.datamodel.payments.web.reply.PutConversationMessageReply;
import com.elbebex.datamodel.payments.web.reply.PutCustomerHomeSiteReply;
import com.elbebex.datamodel.payments.web.reply.PutCustomerReply;
import com.elbebex.datamodel.payments.web.reply.PutGroupReply;
import com.elbebex.datamodel.payments.web.reply.PutLocationsReply;
import com.elbebex.datamodel.payments.web.reply.StaffDetectedReply;
import com.elbebex.datamodel.payments.web.reply.StartConversationRegardingTopicReply;
import com.elbebex.datamodel.payments.web.reply.StartOrderPreparationReply;
import com.elbebex.datamodel.payments.web.request.AcknowledgeMessageRequest;
import com.elbebex.datamodel.payments.web.request.AssignMerchantProcessorCredentialsRequest;
import com.elbebex.datamodel.payments.web.request.BlacklistCustomerRequest;
import com.elbebex.datamodel.payments.web.request.CompleteOrderRequest;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.datamodel.payments.web.request.ConvertPotentialSiteRequest;
import com.elbebex.datamodel.payments.web.request.DeleteLocationsRequest;
import com.elbebex.datamodel.payments.web.request.EmailReceiptRequest;
import com.elbebex.datamodel.payments.web.request.EnableNotificationsForGroupRequest;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetAllTeamsRequest;
import com.elbebex.datamodel.payments.web.request.GetAvailableMenuForLocationRequest;
import com.elbebex.datamodel.payments.web.request.GetAvailableProductsForLocationRequest;
import com.elbebex.datamodel.payments.web.request.GetBlacklistedCustomersRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationForTopicRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationMessageRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationMessagesSinceDateRequest;
import com.elbebex.datamodel.payments.web.request.GetCreditCardForCustomerRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerDetailsRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerForAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerPreferencesRequest;
import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupRequest;
import com.elbebex.datamodel.payments.web.request.GetEventTicketInfoRequest;
import com.elbebex.datamodel.payments.web.request.GetEventWeatherRequest;
import com.elbebex.datamodel.payments.web.request.GetEventsForSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetExistingOrderActivityRequest;
import com.elbebex.datamodel.payments.web.request.GetGroupsForCustomerRequest;
import com.elbebex.datamodel.payments.web.request.GetImageRequest;
import com.elbebex.datamodel.payments.web.request.GetLeagueTeamsRequest;
import com.elbebex.datamodel.payments.web.request.GetLocationsForSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetNextEventForSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetNextEventForTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetOrderByOrderNumberRequest;
import com.elbebex.datamodel.payments.web.request.GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest;
import com.elbebex.datamodel.payments.web.request.GetOrderFulfillmentLocationsForSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetOrderLabelRequest;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetOrdersForEventRequest;
import com.elbebex.datamodel.payments.web.request.GetOrgDetailsRequest;
import com.elbebex.datamodel.payments.web.request.GetPaypalAuthorizationStateRequest;
import com.elbebex.datamodel.payments.web.request.GetPaypalCredentialsRequest;
import com.elbebex.datamodel.payments.web.request.GetPotentialGroupSitesRequest;
import com.elbebex.datamodel.payments.web.request.GetPrivacyPromptRequest;
import com.elbebex.datamodel.payments.web.request.GetProductsForSiteOfSaleRequest;
import com.elbebex.datamodel.payments.web.request.GetReceiptRequest;
import com.elbebex.datamodel.payments.web.request.GetRestrictionsForOrganizationRequest;
import com.elbebex.datamodel.payments.web.request.GetScheduleForTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetSitesOfSaleByIdsRequest;
import com.elbebex.datamodel.payments.web.request.GetSitesOfSaleForOrgRequest;
import com.elbebex.datamodel.payments.web.request.GetSponsorsForEventRequest;
import com.elbebex.datamodel.payments.web.request.GetStaffForOrderFulfillmentLocationRequest;
import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.datamodel.payments.web.request.GetStripeCredentialsRequest;
import com.elbebex.datamodel.payments.web.request.GetTicketForCurrentEventRequest;
import com.elbebex.datamodel.payments.web.request.IgnoreTeamRequest;
import com.elbebex.datamodel.payments.web.request.LeaveGroupRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMeetingRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomSiteOfSaleRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerPreferencesRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.PutDeliveryStaffDetectionRequest;
import com.elbebex.datamodel.payments.web.request.PutDeviceAliasRequest;
import com.elbebex.datamodel.payments.web.request.PutGoingWithGroupRequest;
import com.elbebex.datamodel.payments.web.request.PutGroupRequest;
import com.elbebex.datamodel.payments.web.request.PutLocationsRequest;
import com.elbebex.datamodel.payments.web.request.PutSiteOfSaleRequest;
import com.elbebex.datamodel.payments.web.request.PutTicketForCurrentEventRequest;
import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentDeviceRequest;
import com.elbebex.datamodel.payments.web.request.StaffDetectedRequest;
import com.elbebex.datamodel.payments.web.request.StartConversationRegardingTopicRequest;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.datamodel.payments.web.request.StartOrderPreparationRequest;
import com.elbebex.datamodel.payments.web.request.SubmitSurveyRequest;
import com.elbebex.datamodel.payments.web.request.UnfollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.VerifyCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.ViewEventRequest;
import com.elbebex.datamodel.payments.web.request.ViewGroupRequest;
import com.elbebex.datamodel.payments.web.request.VoidOrderRequest;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.datamodel.request.BasicRequest;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serviceproxy.IServiceURLProxy;
import com.elbebex.serviceproxy.ServiceProxyUtils;
import com.elbebex.serviceproxy.ServiceProxyUtils.ServiceType;
import com.elbebex.serviceproxy.ServiceResponse;

import java.util.Collection;
import java.util.Date;

public class PaymentsServiceProxy {

	/**
	 * Passed as the key argument of every request this class sends, including the three that
	 * bypass post. It is read at the moment of each call, so assigning a new value affects every
	 * later call from any caller.
	 */
	public static String API_KEY = "";
	/**
	 * Optional hook that rewrites the URL built in post; when it is null, the URL from
	 * ServiceProxyUtils.getServiceURL is used unchanged. Only post consults it, so getAppSettings,
	 * getVerizonSettings and getImage never hand their URLs to it from this class.
	 */
	public static IServiceURLProxy URL_PROXY = null;
	
	/**
	 * Overload that fixes the serialization to ZIP_BSON, which is the path used by almost every
	 * wrapper below. The request may be any object, including a bare String id, and replyClass is
	 * passed on unchanged as the reply type to expect.
	 */
	public static ServiceResponse post(String serviceMethod, Object request, Class replyClass) {
		return post(serviceMethod, request, replyClass, SerializationType.ZIP_BSON); 
	}
	
	/**
	 * Builds the target URL and sends the request. For example, post("getReceipt", req,
	 * GetReceiptReply.class) asks getServiceURL for service "payments" and method "getReceipt",
	 * because PAYMENTS.name() lowercased is "payments". If URL_PROXY is set, its result replaces
	 * that URL, and then the URL, request, reply class, serialization type and API_KEY go to
	 * ServiceProxyUtils.post, whose ServiceResponse is returned as is. Nothing is caught here, so
	 * any exception from those calls reaches the caller.
	 */
	public static ServiceResponse post(String serviceMethod, Object request, Class replyClass, SerializationType serializationEngine) {

		String url = ServiceProxyUtils.getServiceURL(ServiceType.PAYMENTS.name().toLowerCase(), serviceMethod);
		// The proxy runs after getServiceURL because it receives and returns the complete URL;
		// without the null check, every call made while no proxy is installed would throw
		// NullPointerException.
		if(URL_PROXY!=null){
			url = URL_PROXY.modifyURL(url);
		}
		return ServiceProxyUtils.post(url, request, replyClass, serializationEngine, API_KEY);
		
	}
	
	/**
	 * Sends an empty BasicRequest because the operation takes no parameters, and expects
	 * AppSettings back. It uses the ServiceType overload of ServiceProxyUtils.post rather than
	 * post, so URL_PROXY is not applied here.
	 */
	public static ServiceResponse getAppSettings(){
		
		return ServiceProxyUtils.post(ServiceType.PAYMENTS, "getAppSettings",  new BasicRequest(), AppSettings.class, SerializationType.ZIP_BSON, API_KEY);
	}
	
	/**
	 * Same shape as getAppSettings: an empty BasicRequest, ZIP_BSON passed explicitly, and the
	 * ServiceType overload, so this class does not pass the URL to URL_PROXY; the expected reply
	 * is VerizonSettings.
	 */
	public static ServiceResponse getVerizonSettings(){
		
		return ServiceProxyUtils.post(ServiceType.PAYMENTS,"getVerizonSettings",  new BasicRequest(), VerizonSettings.class, SerializationType.ZIP_BSON, API_KEY);
	}
	
	/**
	 * Forwards the caller's request object unchanged through the ZIP_BSON path.
	 */
	public static ServiceResponse getStartupData(GetStartupDataRequest req){
		
		return post("getStartupData",  req, GetStartupDataReply.class);
	}
	
	/**
	 * The expected reply type is StripeCredentials itself rather than a dedicated reply wrapper
	 * class.
	 */
	public static ServiceResponse getStripeCredentials(GetStripeCredentialsRequest req){
		
		return post("getStripeCredentials", req, StripeCredentials.class);
	}
	
	/**
	 * Packs the customer id and charge environment into a GetCreditCardForCustomerRequest; the
	 * expected reply is a MaskedCreditCard rather than a reply wrapper.
	 */
	public static ServiceResponse getCreditCardForCustomer(String customerId, ChargeEnvironment env){
		
		return post("getCreditCardForCustomer", new GetCreditCardForCustomerRequest(customerId, env), MaskedCreditCard.class);
	}
	
	/**
	 * Forwards the caller's request unchanged and expects a GetPaypalAuthorizationStateReply.
	 */
	public static ServiceResponse getPaypalAuthorizationState(GetPaypalAuthorizationStateRequest req){
		
		return post("getPaypalAuthorizationState", req, GetPaypalAuthorizationStateReply.class);
	}
	
	/**
	 * Forwards the caller's request unchanged and expects a GetPaypalCredentialsReply.
	 */
	public static ServiceResponse getPaypalCredentials(GetPaypalCredentialsRequest req){
		
		return post("getPaypalCredentials", req, GetPaypalCredentialsReply.class);
	}
	
	/**
	 * Expects GetOrdersReply, the same reply type as getOrdersForEvent, so both order listings can
	 * be read the same way.
	 */
	public static ServiceResponse getOrdersForCustomerAtSite(GetOrdersForCustomerAtSiteRequest req){
		
		return post("getOrdersForCustomerAtSite", req, GetOrdersReply.class);
	}
	
	/**
	 * startIndex and count go into the request without any checks, so negative or oversized paging
	 * values are left for the service to handle.
	 */
	public static ServiceResponse getOrdersForEvent(String eventId, int startIndex, int count){
		
		return post("getOrdersForEvent", new GetOrdersForEventRequest(eventId, startIndex, count), GetOrdersReply.class);
	}
	
	/**
	 * Forwards the caller's request unchanged and expects a GetReceiptReply.
	 */
	public static ServiceResponse getReceipt(GetReceiptRequest req){
		
		return post("getReceipt", req, GetReceiptReply.class);
	}
	
	/**
	 * Wraps the organization id in a request object; compare getSiteOfSaleById, which sends its id
	 * as a bare string.
	 */
	public static ServiceResponse getSitesOfSaleForOrg(String organizationId){
		
		return post("getSitesOfSaleForOrg", new GetSitesOfSaleForOrgRequest(organizationId), GetSitesOfSaleForOrgReply.class);
	}
	
	/**
	 * Expects a SiteOfSale back, whereas putSiteOfSale wraps its argument in a different request
	 * type and expects only a BasicReply.
	 */
	public static ServiceResponse putCustomSiteOfSale(SiteOfSale newSiteOfSale){
		
		return post("putCustomSiteOfSale", new PutCustomSiteOfSaleRequest(newSiteOfSale), SiteOfSale.class);
	}
	
	/**
	 * Wraps the site in a PutSiteOfSaleRequest, and only a BasicReply is expected, so no updated
	 * site comes back through this call.
	 */
	public static ServiceResponse putSiteOfSale(SiteOfSale siteOfSale){
		
		return post("putSiteOfSale", new PutSiteOfSaleRequest(siteOfSale), BasicReply.class);
	}
	
	/**
	 * The id string itself is the request body, with no wrapper request, so the ZIP_BSON path has
	 * to carry a plain String.
	 */
	public static ServiceResponse getSiteOfSaleById(String siteOfSaleId){
		
		return post("getSiteOfSaleById", siteOfSaleId, SiteOfSale.class);
	}
	
	/**
	 * The collection is handed to the request constructor as given; this method checks for neither
	 * an empty nor a null collection.
	 */
	public static ServiceResponse getSitesOfSaleByIds(Collection<String> siteOfSaleIds){
		
		return post("getSitesOfSaleByIds", new GetSitesOfSaleByIdsRequest(siteOfSaleIds), GetSitesOfSaleByIdsReply.class);
	}
	
	/**
	 * Sends the org id as a bare string, as getSiteOfSaleById does, and expects an Organization.
	 */
	public static ServiceResponse getOrganizationById(String orgId){
		
		return post("getOrganizationById", orgId, Organization.class);
	}
	
	/**
	 * Wraps the site id in a request object and expects the fulfillment locations reply for that
	 * site.
	 */
	public static ServiceResponse getOrderFulfillmentLocationsForSite(String siteOfSaleId){
		
		return post("getOrderFulfillmentLocationsForSite", new GetOrderFulfillmentLocationsForSiteRequest(siteOfSaleId), GetOrderFulfillmentLocationsForSiteReply.class);
	}
	
	/**
	 * Wraps the location id in a request object; the location ids come from the locations returned
	 * by getOrderFulfillmentLocationsForSite.
	 */
	public static ServiceResponse getOrderFulfillmentDevicesForOrderFulfillmentLocation(String locationId){
		
		return post("getOrderFulfillmentDevicesForOrderFulfillmentLocation", new GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest(locationId), GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply.class);
	}
	
	/**
	 * Takes the same GetExistingOrderActivityRequest as getExistingOrderActivity but calls a
	 * different operation and expects only a BasicReply, not the activity reply.
	 */
	public static ServiceResponse isOrderInProgress(GetExistingOrderActivityRequest request){
		
		return post("isOrderInProgress", request, BasicReply.class);
	}
	
	/**
	 * Forwards the caller's request unchanged and expects a GetAvailableProductsForLocationReply.
	 */
	public static ServiceResponse getAvailableProductsForLocation(GetAvailableProductsForLocationRequest req){
		
		return post("getAvailableProductsForLocation", req, GetAvailableProductsForLocationReply.class);
	}
	
	/**
	 * Forwards the caller's request unchanged and expects a GetAvailableMenuForLocationReply.
	 */
	public static ServiceResponse getAvailableMenuForLocation(GetAvailableMenuForLocationRequest req){
		
		return post("getAvailableMenuForLocation", req, GetAvailableMenuForLocationReply.class);
	}
	
	/**
	 * The enable flag goes into the request as given, so this one operation covers both settings
	 * for one customer in one group.
	 */
	public static ServiceResponse enableNotificationsForGroup(String groupId, String customerId, boolean enable){
		
		return post("enableNotificationsForGroup", new EnableNotificationsForGroupRequest(groupId, customerId, enable), BasicReply.class);
	}
	
	/**
	 * Forwards the survey request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse submitSurvey(SubmitSurveyRequest request){
		
		return post("submitSurvey", request, BasicReply.class);
	}
	
	/**
	 * Wraps the event id in a GetEventWeatherRequest before sending it.
	 */
	public static ServiceResponse getEventWeather(String eventId){
		
		return post("getEventWeather", new GetEventWeatherRequest(eventId), GetEventWeatherReply.class);
	}
	
	/**
	 * Forwards the void request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse voidOrder(VoidOrderRequest voidOrderReq){
		
		return post("voidOrder", voidOrderReq, BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse emailReceipt(EmailReceiptRequest req){
		
		return post("emailReceipt", req, BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a CompletePaymentReply.
	 */
	public static ServiceResponse completePayment(CompletePaymentRequest req){
		
		return post("completePayment", req, CompletePaymentReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a PutGroupReply.
	 */
	public static ServiceResponse putGroup(PutGroupRequest req){
		
		return post("putGroup", req, PutGroupReply.class);
	}
	
	/**
	 * The arguments are customerId then groupId, the same order the LeaveGroupRequest constructor
	 * receives; getEventDataForGroup takes the two ids the other way round.
	 */
	public static ServiceResponse leaveGroup(String customerId, String groupId){
		
		return post("leaveGroup", new LeaveGroupRequest(customerId, groupId), BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetPotentialGroupSitesReply.
	 */
	public static ServiceResponse getPotentialGroupSites(GetPotentialGroupSitesRequest req){
		
		return post("getPotentialGroupSites", req, GetPotentialGroupSitesReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a ConvertPotentialSiteReply.
	 */
	public static ServiceResponse convertPotentialSite(ConvertPotentialSiteRequest req){
		
		return post("convertPotentialSite", req, ConvertPotentialSiteReply.class);
	}
	
	/**
	 * The method name differs from the remote operation, so the request goes to
	 * startOrderPreparation, not startOrder.
	 */
	public static ServiceResponse startOrder(StartOrderPreparationRequest req){
		
		return post("startOrderPreparation", req, StartOrderPreparationReply.class);
	}
	
	/**
	 * Expects GetConversationReply, the same reply type used by getConversationMessagesSinceDate.
	 */
	public static ServiceResponse getConversationForTopic(GetConversationForTopicRequest req){
		
		return post("getConversationForTopic", req, GetConversationReply.class);
	}
	
	/**
	 * Expects a single ConversationMessage as the reply, not a conversation wrapper.
	 */
	public static ServiceResponse getConversationMessage(GetConversationMessageRequest req){
		
		return post("getConversationMessage", req, ConversationMessage.class);
	}
	
	/**
	 * Forwards the request unchanged and expects the same reply type as getConversationForTopic.
	 */
	public static ServiceResponse getConversationMessagesSinceDate(GetConversationMessagesSinceDateRequest req){
		
		return post("getConversationMessagesSinceDate",  req, GetConversationReply.class);
	}
	
	/**
	 * The message object itself is the request body; no wrapper request is built around it.
	 */
	public static ServiceResponse putConversationMessage(ConversationMessage message){
		
		return post("putConversationMessage",  message, PutConversationMessageReply.class);
	}
	
	/**
	 * Shares AcknowledgeMessageRequest with acknowledgeMessageViewed and differs only in the
	 * operation name it posts to.
	 */
	public static ServiceResponse acknowledgeMessageReceived(AcknowledgeMessageRequest req){
		
		return post("acknowledgeMessageReceived", req, BasicReply.class);
	}
	
	/**
	 * Same request type as acknowledgeMessageReceived, sent to the acknowledgeMessageViewed
	 * operation.
	 */
	public static ServiceResponse acknowledgeMessageViewed(AcknowledgeMessageRequest req){
		
		return post("acknowledgeMessageViewed", req, BasicReply.class);
	}
	
	/**
	 * Sends the order id as a bare string; getOrderByOrderNumber reaches the same GetOrderReply
	 * type through a wrapped long instead.
	 */
	public static ServiceResponse getOrderById(String orderId){
		
		return post("getOrderById", orderId, GetOrderReply.class);
	}

	/**
	 * Uses plain BSON rather than ZIP_BSON and calls the ServiceType overload directly, so the
	 * request neither goes through post nor has its URL passed to URL_PROXY by this class.
	 */
	public static ServiceResponse getImage(GetImageRequest req){
		
		return ServiceProxyUtils.post(ServiceType.PAYMENTS, "getImage",  req, GetImageReply.class, SerializationType.BSON, API_KEY);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetCustomerPreferencesReply.
	 */
	public static ServiceResponse getCustomerPreferences(GetCustomerPreferencesRequest req){
		
		return post("getCustomerPreferences",  req, GetCustomerPreferencesReply.class);
	}
	
	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse putCustomerPreferences(PutCustomerPreferencesRequest req){
		
		return post("putCustomerPreferences",  req, BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a StaffDetectedReply.
	 */
	public static ServiceResponse staffDetected(StaffDetectedRequest req){
		
		return post("staffDetected",  req, StaffDetectedReply.class);
	}
	
	/**
	 * Sends the site id as a bare string and expects a GetEventReply.
	 */
	public static ServiceResponse getCurrentEventForSite(String siteOfSaleId){
		
		return post("getCurrentEventForSite",  siteOfSaleId, GetEventReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetBlacklistedCustomersReply.
	 */
	public static ServiceResponse getBlacklistedCustomersForConversation(GetBlacklistedCustomersRequest req){
		
		return post("getBlacklistedCustomersForConversation",  req, GetBlacklistedCustomersReply.class);
	}
	
	/**
	 * Posts to blacklistCustomerForConversation, not to an operation named after this method, and
	 * passes the boolean as given, so both values of the flag go through this one call.
	 */
	public static ServiceResponse blacklistCustomer(String customerId, String messageId, boolean blacklist){
		
		return post("blacklistCustomerForConversation", new BlacklistCustomerRequest(customerId, messageId, blacklist), BasicReply.class);
	}
	
	/**
	 * Expects the Group itself as the reply, as modifyGroupMembers and modifyGroupMeeting do.
	 */
	public static ServiceResponse startGroup(StartGroupRequest req){
		
		return post("startGroup", req, Group.class);
	}
	
	/**
	 * Forwards the request unchanged and expects the Group itself back.
	 */
	public static ServiceResponse modifyGroupMembers(ModifyGroupMembersRequest req){
		
		return post("modifyGroupMembers", req, Group.class);
	}
	
	/**
	 * Forwards the request unchanged and expects the Group itself back.
	 */
	public static ServiceResponse modifyGroupMeeting(ModifyGroupMeetingRequest req){
		
		return post("modifyGroupMeeting", req, Group.class);
	}
	
	/**
	 * Arguments are customerId then orgId and are placed in the request in that order.
	 */
	public static ServiceResponse getGroupsForCustomer(String customerId, String orgId){
		
		return post("getGroupsForCustomer", new GetGroupsForCustomerRequest(customerId, orgId), GetGroupsForCustomerReply.class);
	}
	
	/**
	 * Takes customerId before groupId, as leaveGroup does, and only a BasicReply is expected.
	 */
	public static ServiceResponse viewGroup(String customerId, String groupId){
		
		return post("viewGroup", new ViewGroupRequest(customerId, groupId), BasicReply.class);
	}
	
	/**
	 * Takes customerId before eventId and only expects a BasicReply.
	 */
	public static ServiceResponse viewEvent(String customerId, String eventId){
		
		return post("viewEvent", new ViewEventRequest(customerId, eventId), BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a PutCustomerReply.
	 */
	public static ServiceResponse putCustomer(PutCustomerRequest request){
		
		return post("putCustomer", request, PutCustomerReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetCustomerDetailsReply.
	 */
	public static ServiceResponse getCustomerDetails(GetCustomerDetailsRequest req){
		
		return post("getCustomerDetails", req, GetCustomerDetailsReply.class);
	}
	
	/**
	 * Combines the device and its alias into one PutDeviceAliasRequest; only a BasicReply is
	 * expected.
	 */
	public static ServiceResponse putDeviceAlias(Device device, DeviceAlias alias){
		
		return post("putDeviceAlias", new PutDeviceAliasRequest(device, alias), BasicReply.class);
	}
	
	/**
	 * Expects a CustomerAlias object directly as the reply.
	 */
	public static ServiceResponse getCustomerAlias(GetCustomerAliasRequest req){
		
		return post("getCustomerAlias", req, CustomerAlias.class);
	}
	
	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse putCustomerAlias(PutCustomerAliasRequest req){
		
		return post("putCustomerAlias", req, BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse verifyCustomerAlias(VerifyCustomerAliasRequest req){
		
		return post("verifyCustomerAlias", req, BasicReply.class);
	}
	
	/**
	 * Sends the id as a bare string and expects a Customer; getCustomerByThirdPartyId and
	 * getCustomerForAlias expect the same type.
	 */
	public static ServiceResponse getCustomerById(String customerId){
		
		return post("getCustomerById", customerId, Customer.class);
	}
	
	/**
	 * Like getCustomerById, but posts to a different operation with the third-party id as a bare
	 * string.
	 */
	public static ServiceResponse getCustomerByThirdPartyId(String thirdPartyId){
		
		return post("getCustomerByThirdPartyId", thirdPartyId, Customer.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a PrivacyPrompt object directly.
	 */
	public static ServiceResponse getPrivacyPrompt(GetPrivacyPromptRequest req){
		
		return post("getPrivacyPrompt", req, PrivacyPrompt.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a PlaceOrderReply.
	 */
	public static ServiceResponse placeOrder(PlaceOrderRequest req){
		
		return post("placeOrder", req, PlaceOrderReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a CompleteOrderReply.
	 */
	public static ServiceResponse completeOrder(CompleteOrderRequest req){
		
		return post("completeOrder", req, CompleteOrderReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetRestrictionsForOrganizationReply.
	 */
	public static ServiceResponse getRestrictionsForOrganization(GetRestrictionsForOrganizationRequest req){
		
		return post("getRestrictionsForOrganization", req, GetRestrictionsForOrganizationReply.class);
	}
	
	/**
	 * Arguments are organizationId then teamId, in the order the request constructor receives
	 * them.
	 */
	public static ServiceResponse getScheduleForTeam(String organizationId, String teamId){
		
		return post("getScheduleForTeam", new GetScheduleForTeamRequest(organizationId, teamId), GetScheduleForTeamReply.class);
	}
	
	/**
	 * The only operation here that uses SerializationType.CUSTOM; it still goes through the
	 * four-argument post, so URL_PROXY applies.
	 */
	public static ServiceResponse getLocationsForSite(String siteOfSaleId){
		
		return post("getLocationsForSite", new GetLocationsForSiteRequest(siteOfSaleId), GetLocationsForSiteReply.class, SerializationType.CUSTOM);
	}
	
	/**
	 * Takes a raw Collection, so element types are not checked at compile time; whatever the
	 * PutLocationsRequest constructor accepts is sent.
	 */
	public static ServiceResponse putLocations(Collection locations){
		
		return post("putLocations", new PutLocationsRequest(locations), PutLocationsReply.class);
	}
	
	/**
	 * Also takes a raw Collection, and only a BasicReply is expected, so no per-location result
	 * comes back through this call.
	 */
	public static ServiceResponse deleteLocations(Collection locations){
		
		return post("deleteLocations", new DeleteLocationsRequest(locations), BasicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a StartConversationRegardingTopicReply.
	 */
	public static ServiceResponse startConversationRegardingTopic(StartConversationRegardingTopicRequest req){
		
		return post("startConversationRegardingTopic", req, StartConversationRegardingTopicReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a Customer object directly.
	 */
	public static ServiceResponse getCustomerForAlias(GetCustomerForAliasRequest req){
		
		return post("getCustomerForAlias", req, Customer.class);
	}
	
	/**
	 * Each of the four enter and exit events for sites and locations is posted as the event object
	 * itself to its own operation, and only a BasicReply is expected.
	 */
	public static ServiceResponse putCustomerExitLocationEvent(CustomerExitLocationEvent event){
		
		return post("putCustomerExitLocationEvent", event, BasicReply.class);
	}
	
	public static ServiceResponse putCustomerEnterLocationEvent(CustomerEnterLocationEvent event){
		
		return post("putCustomerEnterLocationEvent", event, BasicReply.class);
	}
	
	public static ServiceResponse putCustomerExitSiteEvent(CustomerExitSiteEvent event){
		
		return post("putCustomerExitSiteEvent", event, BasicReply.class);
	}
	
	public static ServiceResponse putCustomerEnterSiteEvent(CustomerEnterSiteEvent event){
		
		return post("putCustomerEnterSiteEvent", event, BasicReply.class);
	}
	
	/**
	 * Sends a freshly built empty GetAllTeamsRequest because the operation takes no arguments;
	 * getLeagueTeams follows the same pattern.
	 */
	public static ServiceResponse getAllTeams(){
		
		return post("getAllTeams", new GetAllTeamsRequest(), GetAllTeamsReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetTicketForCurrentEventReply.
	 */
	public static ServiceResponse getTicketForCurrentEvent(GetTicketForCurrentEventRequest req){
		
		return post("getTicketForCurrentEvent", req, GetTicketForCurrentEventReply.class);
	}
	
	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse putTicketForCurrentEvent(PutTicketForCurrentEventRequest req){
		
		return post("putTicketForCurrentEvent", req, BasicReply.class);
	}
	
	/**
	 * Sends a freshly built empty GetLeagueTeamsRequest and expects a GetLeagueTeamsReply.
	 */
	public static ServiceResponse getLeagueTeams(){
		
		return post("getLeagueTeams", new GetLeagueTeamsRequest(), GetLeagueTeamsReply.class);
	}
	
	/**
	 * The preference name string itself is the request body, and a SystemPreference object is
	 * expected back.
	 */
	public static ServiceResponse getSystemPreference(String name){
		
		return post("getSystemPreference", name, SystemPreference.class);
	}
	
	/**
	 * Sends the SystemPreference object itself, the same type getSystemPreference returns, with no
	 * wrapper request.
	 */
	public static ServiceResponse putSystemPreference(SystemPreference preference){
		
		return post("putSystemPreference", preference, BasicReply.class);
	}

	/**
	 * followTeam, unfollowTeam and ignoreTeam each take their own request type, post to an
	 * operation of the same name, and only expect a BasicReply.
	 */
	public static ServiceResponse followTeam(FollowTeamRequest req){
		
		return post("followTeam", req, BasicReply.class);
	}
	
	public static ServiceResponse unfollowTeam(UnfollowTeamRequest req){
		
		return post("unfollowTeam", req, BasicReply.class);
	}
	
	public static ServiceResponse ignoreTeam(IgnoreTeamRequest req){
		
		return post("ignoreTeam", req, BasicReply.class);
	}
	
	/**
	 * Expects the home site as a SiteOfSale directly, while putCustomerHomeSite expects its own
	 * reply type.
	 */
	public static ServiceResponse getCustomerHomeSite(GetCustomerHomeSiteRequest req){
		
		return post("getCustomerHomeSite", req, SiteOfSale.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a PutCustomerHomeSiteReply.
	 */
	public static ServiceResponse putCustomerHomeSite(PutCustomerHomeSiteRequest req){
		
		return post("putCustomerHomeSite", req, PutCustomerHomeSiteReply.class);
	}
	
	/**
	 * Same request type as isOrderInProgress but a different operation, with a
	 * GetExistingOrderActivityReply expected.
	 */
	public static ServiceResponse getExistingOrderActivity(GetExistingOrderActivityRequest req){
		
		return post("getExistingOrderActivity", req, GetExistingOrderActivityReply.class);
	}
	
	/**
	 * Wraps the numeric order number in a request object and expects the same GetOrderReply as
	 * getOrderById.
	 */
	public static ServiceResponse getOrderByOrderNumber(long orderNumber){
		
		return post("getOrderByOrderNumber", new GetOrderByOrderNumberRequest(orderNumber), GetOrderReply.class);
	}
	
	/**
	 * Wraps the site id in a request object and expects a GetNextEventForSiteReply.
	 */
	public static ServiceResponse getNextEventForSite(String siteId){
		
		return post("getNextEventForSite", new GetNextEventForSiteRequest(siteId), GetNextEventForSiteReply.class);
	}

	/**
	 * Wraps the team id in a request object and expects a GetNextEventForTeamReply.
	 */
	public static ServiceResponse getNextEventForTeam(String teamId){
		return post("getNextEventForTeam", new GetNextEventForTeamRequest(teamId), GetNextEventForTeamReply.class);
	}
	
	/**
	 * Forwards the request unchanged and expects a GetOrgDetailsReply.
	 */
	public static ServiceResponse getOrgDetails(GetOrgDetailsRequest req){
		
		return post("getOrgDetails", req, GetOrgDetailsReply.class);
	}

	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse assignMerchantProcessorCredentials(AssignMerchantProcessorCredentialsRequest req) {
		return post("assignMerchantProcessorCredentials", req, BasicReply.class);
	}
	
	/**
	 * Wraps the site id in a request object and expects a GetProductsForSiteOfSaleReply.
	 */
	public static ServiceResponse getProductsForSiteOfSale(String siteId){
		return post("getProductsForSiteOfSale", new GetProductsForSiteOfSaleRequest(siteId), GetProductsForSiteOfSaleReply.class);
	}
	
	/**
	 * Sends the customer id as a bare string and expects CustomerNotificationCounts directly.
	 */
	public static ServiceResponse getNotificationCounts(String customerId) {
		return post("getNotificationCounts", customerId, CustomerNotificationCounts.class);
	}

	/**
	 * Arguments are groupId then customerId, the reverse of leaveGroup and viewGroup, so callers
	 * must keep this order.
	 */
	public static ServiceResponse getEventDataForGroup(String groupId, String customerId) {
		return post("getEventDataForGroup", new GetEventDataForGroupRequest(groupId, customerId), GetEventDataForGroupReply.class);
	}

	/**
	 * Wraps the event id in a request object and expects a GetEventTicketInfoReply.
	 */
	public static ServiceResponse getEventTicketInfo(String eventId) {
		return post("getEventTicketInfo", new GetEventTicketInfoRequest(eventId), GetEventTicketInfoReply.class);
	}

	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse putDeliveryStaffDetection(PutDeliveryStaffDetectionRequest req) {
		return post("putDeliveryStaffDetection",  req, BasicReply.class);
	}
	
	/**
	 * fromDate and thruDate go into the request as given; neither nulls nor their relative order
	 * are checked here.
	 */
	public static ServiceResponse getEventsForSite(String siteId, Date fromDate, Date thruDate) {
		return post("getEventsForSite", new GetEventsForSiteRequest(siteId, fromDate, thruDate), GetEventsReply.class);
	}

	/**
	 * Forwards the request unchanged and expects a GetSponsorsForEventReply.
	 */
	public static ServiceResponse getSponsorsForEvent(GetSponsorsForEventRequest req) {
		return post("getSponsorsForEvent", req, GetSponsorsForEventReply.class);
	}

	/**
	 * Forwards the request unchanged and expects a GetStaffForOrderFulfillmentLocationReply.
	 */
	public static ServiceResponse getStaffForOrderFulfillmentLocation(
			GetStaffForOrderFulfillmentLocationRequest req) {
		return post("getStaffForOrderFulfillmentLocation", req, GetStaffForOrderFulfillmentLocationReply.class);
	}

	/**
	 * Uses BSON instead of the ZIP_BSON default but still routes through post, so URL_PROXY
	 * applies to this operation.
	 */
	public static ServiceResponse getOrderLabel(GetOrderLabelRequest req) {
		return post("getOrderLabel", req, GetOrderLabelReply.class, SerializationType.BSON);
	}

	/**
	 * Forwards the request unchanged, and only a BasicReply is expected.
	 */
	public static ServiceResponse sendOrderToOrderFulfillmentDevice(SendOrderToOrderFulfillmentDeviceRequest req) {
		return post("sendOrderToOrderFulfillmentDevice", req, BasicReply.class);
	}

	/**
	 * The isGoing flag and note go into the request as given; a null note is not checked here.
	 */
	public static ServiceResponse putGoingWithGroup(String customerId, String groupId, boolean isGoing, String note) {
		return post("putGoingWithGroup", new PutGoingWithGroupRequest(customerId, groupId, isGoing, note), BasicReply.class);
	}
}
