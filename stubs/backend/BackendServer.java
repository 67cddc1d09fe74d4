// Stand-in for the app's backend, which can't be had here: a small HTTPS server (TLS 1.2, one
// certificate, no SNI needed) that answers POST /payments/<method> as PaymentsServiceProxy calls
// it. A request body is one type byte and the request object serialized with the project's own
// SerializationEngine; the reply is the reply object in the same SerializationType, without a
// type byte. Errors are a non-2xx status with an empty body; a call without an api_key header is
// refused with 401. The answers come from Backend, seeded from one data file.
//
// By hand: java -cp <classpath> backend.BackendServer <port> <data file> <keystore.p12> [password]
// In tests: BackendServer.start(0, data, keystore, password) ... BackendServer.stop()
package backend;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.web.request.*;
import com.elbebex.serialization.SerializationEngine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class BackendServer
{
	public static final String DEFAULT_PASSWORD = "changeit";

	private static BackendServer running;

	private final Backend m_backend;
	private final HttpsServer m_server;
	private final ExecutorService m_executor = Executors.newCachedThreadPool();
	private final Map<String, Route> m_routes = new HashMap<>();

	private static class Route
	{
		final Class type;
		final Function<Object, Object> handler;

		Route(Class type, Function<Object, Object> handler)
		{
			this.type = type;
			this.handler = handler;
		}
	}

	private BackendServer(int port, Path dataFile, Path keystore, char[] password) throws Exception
	{
		m_backend = BackendData.load(dataFile);
		addRoutes(m_backend);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore))
		{
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLSv1.2");
		ssl.init(kmf.getKeyManagers(), null, null);
		m_server = HttpsServer.create(new InetSocketAddress(port), 0);
		m_server.setHttpsConfigurator(new HttpsConfigurator(ssl)
		{
			@Override
			public void configure(HttpsParameters params)
			{
				SSLParameters sp = getSSLContext().getDefaultSSLParameters();
				sp.setProtocols(new String[] { "TLSv1.2" });
				params.setSSLParameters(sp);
			}
		});
		m_server.createContext("/payments/", this::handle);
		m_server.createContext("/maps/api/geocode/json", new Geocoding(m_backend));
		m_server.createContext("/maps/api/directions/json", new Directions());
		m_server.setExecutor(m_executor);
		m_server.start();
	}

	private <T> void route(String method, Class<T> type, Function<T, ?> handler)
	{
		m_routes.put(method, new Route(type, (Function<Object, Object>) handler));
	}

	/** The methods of PaymentsServiceProxy that the app's jobs reach, with their request classes. */
	private void addRoutes(Backend b)
	{
		route("getCustomerByThirdPartyId", String.class, b::getCustomerByThirdPartyId);
		route("putCustomer", PutCustomerRequest.class, b::putCustomer);
		route("putDeviceAlias", PutDeviceAliasRequest.class, b::putDeviceAlias);
		route("getOrgDetails", GetOrgDetailsRequest.class, b::getOrgDetails);
		route("getStartupData", GetStartupDataRequest.class, b::getStartupData);
		route("getNotificationCounts", String.class, b::getNotificationCounts);
		route("getCustomerAlias", GetCustomerAliasRequest.class, b::getCustomerAlias);
		route("putCustomerAlias", PutCustomerAliasRequest.class, b::putCustomerAlias);
		route("verifyCustomerAlias", VerifyCustomerAliasRequest.class, b::verifyCustomerAlias);
		route("getCustomerForAlias", GetCustomerForAliasRequest.class, b::getCustomerForAlias);
		route("getOrganizationById", String.class, b::getOrganizationById);
		route("getSiteOfSaleById", String.class, b::getSiteOfSaleById);
		route("getSitesOfSaleByIds", GetSitesOfSaleByIdsRequest.class, b::getSitesOfSaleByIds);
		route("getLeagueTeams", GetLeagueTeamsRequest.class, b::getLeagueTeams);
		route("followTeam", FollowTeamRequest.class, b::followTeam);
		route("getNextEventForTeam", GetNextEventForTeamRequest.class, b::getNextEventForTeam);
		route("unfollowTeam", UnfollowTeamRequest.class, b::unfollowTeam);
		route("ignoreTeam", IgnoreTeamRequest.class, b::ignoreTeam);
		route("getScheduleForTeam", GetScheduleForTeamRequest.class, b::getScheduleForTeam);
		route("getEventDataForGroup", GetEventDataForGroupRequest.class, b::getEventDataForGroup);
		route("getNextEventForSite", GetNextEventForSiteRequest.class, b::getNextEventForSite);
		route("getEventWeather", GetEventWeatherRequest.class, b::getEventWeather);
		route("getEventTicketInfo", GetEventTicketInfoRequest.class, b::getEventTicketInfo);
		route("getSponsorsForEvent", GetSponsorsForEventRequest.class, b::getSponsorsForEvent);
		route("getImage", GetImageRequest.class, b::getImage);
		route("viewGroup", ViewGroupRequest.class, b::viewGroup);
		route("startGroup", StartGroupRequest.class, b::startGroup);
		route("putGroup", PutGroupRequest.class, b::putGroup);
		route("modifyGroupMeeting", ModifyGroupMeetingRequest.class, b::modifyGroupMeeting);
		route("modifyGroupMembers", ModifyGroupMembersRequest.class, b::modifyGroupMembers);
		route("putGoingWithGroup", PutGoingWithGroupRequest.class, b::putGoingWithGroup);
		route("leaveGroup", LeaveGroupRequest.class, b::leaveGroup);
		route("enableNotificationsForGroup", EnableNotificationsForGroupRequest.class, b::enableNotificationsForGroup);
		route("getConversationForTopic", GetConversationForTopicRequest.class, b::getConversationForTopic);
		route("getConversationMessagesSinceDate", GetConversationMessagesSinceDateRequest.class, b::getConversationMessagesSinceDate);
		route("putConversationMessage", ConversationMessage.class, b::putConversationMessage);
		route("getBlacklistedCustomersForConversation", GetBlacklistedCustomersRequest.class, b::getBlacklistedCustomersForConversation);
		route("blacklistCustomerForConversation", BlacklistCustomerRequest.class, b::blacklistCustomerForConversation);
		route("getCustomerHomeSite", GetCustomerHomeSiteRequest.class, b::getCustomerHomeSite);
		route("putCustomerHomeSite", PutCustomerHomeSiteRequest.class, b::putCustomerHomeSite);
		route("getPotentialGroupSites", GetPotentialGroupSitesRequest.class, b::getPotentialGroupSites);
		route("convertPotentialSite", ConvertPotentialSiteRequest.class, b::convertPotentialSite);
		route("putCustomSiteOfSale", PutCustomSiteOfSaleRequest.class, b::putCustomSiteOfSale);
		route("getCustomerPreferences", GetCustomerPreferencesRequest.class, b::getCustomerPreferences);
		route("putCustomerPreferences", PutCustomerPreferencesRequest.class, b::putCustomerPreferences);
		route("getExistingOrderActivity", GetExistingOrderActivityRequest.class, b::getExistingOrderActivity);
		route("getRestrictionsForOrganization", GetRestrictionsForOrganizationRequest.class, b::getRestrictionsForOrganization);
		route("getAvailableMenuForLocation", GetAvailableMenuForLocationRequest.class, b::getAvailableMenuForLocation);
		route("getProductsForSiteOfSale", GetProductsForSiteOfSaleRequest.class, b::getProductsForSiteOfSale);
		route("getLocationsForSite", GetLocationsForSiteRequest.class, b::getLocationsForSite);
		route("getTicketForCurrentEvent", GetTicketForCurrentEventRequest.class, b::getTicketForCurrentEvent);
		route("putTicketForCurrentEvent", PutTicketForCurrentEventRequest.class, b::putTicketForCurrentEvent);
		route("placeOrder", PlaceOrderRequest.class, b::placeOrder);
		route("voidOrder", VoidOrderRequest.class, b::voidOrder);
		route("getCreditCardForCustomer", GetCreditCardForCustomerRequest.class, b::getCreditCardForCustomer);
		route("completePayment", CompletePaymentRequest.class, b::completePayment);
		route("submitSurvey", SubmitSurveyRequest.class, b::submitSurvey);
		route("getReceipt", GetReceiptRequest.class, b::getReceipt);
		route("emailReceipt", EmailReceiptRequest.class, b::emailReceipt);
		route("getOrdersForCustomerAtSite", GetOrdersForCustomerAtSiteRequest.class, b::getOrdersForCustomerAtSite);
		route("getEventsForSite", GetEventsForSiteRequest.class, b::getEventsForSite);
		route("getOrdersForEvent", GetOrdersForEventRequest.class, b::getOrdersForEvent);
		route("putCustomerEnterSiteEvent", CustomerEnterSiteEvent.class, b::putCustomerEnterSiteEvent);
		route("putCustomerEnterLocationEvent", CustomerEnterLocationEvent.class, b::putCustomerEnterLocationEvent);
		route("putCustomerExitLocationEvent", CustomerExitLocationEvent.class, b::putCustomerExitLocationEvent);
		route("getOrderFulfillmentDevicesForOrderFulfillmentLocation", GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest.class,
				b::getOrderFulfillmentDevicesForOrderFulfillmentLocation);
		route("sendOrderToOrderFulfillmentDevice", SendOrderToOrderFulfillmentDeviceRequest.class, b::sendOrderToOrderFulfillmentDevice);
		route("putDeliveryStaffDetection", PutDeliveryStaffDetectionRequest.class, b::putDeliveryStaffDetection);
		// The stand's tablet (another program) moves an order on.
		route("startOrderPreparation", StartOrderPreparationRequest.class, b::startOrderPreparation);
		route("completeOrderPreparation", CompleteOrderPreparationRequest.class, b::completeOrderPreparation);
		route("completeOrder", CompleteOrderRequest.class, b::completeOrder);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String method = exchange.getRequestURI().getPath().substring("/payments/".length());
		int status;
		byte[] body = null;
		try
		{
			Route route = m_routes.get(method);
			String apiKey = exchange.getRequestHeaders().getFirst("api_key");
			if (apiKey == null || apiKey.isEmpty())
				status = 401;
			else if (route == null)
				status = 404;
			else
			{
				SerializationEngine.Request request = SerializationEngine.getRequest(exchange.getRequestBody(), route.type);
				if (request.getPayload() == null)
					status = 400;
				else
				{
					synchronized (m_backend)
					{
						Object reply = route.handler.apply(request.getPayload());
						body = reply == null ? null : SerializationEngine.serialize(reply, request.getSerializationType());
					}
					status = 200;
				}
			}
		}
		catch (Backend.Refused e)
		{
			status = e.status;
			System.out.println("[backend] " + method + ": " + e.getMessage());
		}
		catch (RuntimeException e)
		{
			status = 500;
			e.printStackTrace();
		}
		System.out.println("[backend] POST /payments/" + method + " -> " + status + (body == null ? "" : " (" + body.length + " bytes)"));
		if (body == null || body.length == 0)
			exchange.sendResponseHeaders(status, -1);
		else
		{
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		}
		exchange.close();
	}

	/** Starts the stand-in (port 0: a free port) and returns the port it listens on. */
	public static synchronized int start(int port, Path dataFile, Path keystore, char[] password) throws Exception
	{
		if (running != null)
			throw new IllegalStateException("the backend stand-in is already running");
		running = new BackendServer(port, dataFile, keystore, password);
		return running.m_server.getAddress().getPort();
	}

	public static synchronized void stop()
	{
		if (running != null)
		{
			running.m_server.stop(0);
			running.m_executor.shutdownNow();
			running = null;
		}
	}

	/** The state of the running stand-in (its tests read a verification code here, as a person reads the log). */
	public static synchronized Backend backend()
	{
		return running == null ? null : running.m_backend;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.err.println("usage: backend.BackendServer <port> <data file> <keystore.p12> [keystore password]");
			System.exit(2);
		}
		char[] password = (args.length > 3 ? args[3] : DEFAULT_PASSWORD).toCharArray();
		int port = start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]), password);
		System.out.println("[backend] stand-in listening on https://<Domain host>:" + port + "/payments/ (data " + args[1] + ")");
		Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
	}
}
