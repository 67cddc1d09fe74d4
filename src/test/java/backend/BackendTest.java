package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;
import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.datamodel.payments.web.reply.GetProductsForSiteOfSaleReply;
import com.elbebex.datamodel.payments.web.reply.GetStartupDataReply;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.datamodel.payments.web.reply.PutCustomerReply;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.VerifyCustomerAliasRequest;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the app's jobs rest on, through PaymentsServiceProxy calls as the app makes them,
 * against the backend stand-in.
 */
public class BackendTest
{
	private Backend m_backend;

	@Before
	public void setUp() throws Exception
	{
		m_backend = TestBackend.start();
	}

	@After
	public void tearDown()
	{
		TestBackend.stop();
	}

	private static Object payload(ServiceResponse response)
	{
		assertTrue("status " + response.getStatusCode(), response.isValid());
		return response.getPayload();
	}

	private static String newCustomer(String sThirdPartyId)
	{
		Customer customer = new Customer();
		customer.setThirdPartyId(sThirdPartyId);
		customer.setActive(true);
		customer.setCreateTime(new Date());
		return ((PutCustomerReply) payload(PaymentsServiceProxy.putCustomer(new PutCustomerRequest(customer)))).getCustomerId();
	}

	/** Two hot dogs and a large soft drink to seat 1 of row A, section 101 (the client's prices are not used). */
	private static PlaceOrderReply placeOrder(String sCustomerId)
	{
		List<Product> products = new ArrayList<Product>();
		for (Object o : ((GetProductsForSiteOfSaleReply) payload(PaymentsServiceProxy.getProductsForSiteOfSale("SITE-RIV"))).getProducts())
		{
			Product product = (Product) o;
			if (product.getId().equals("P-HOTDOG"))
			{
				product.setMinimumPrice(1);
				product.setQuantity(2);
				products.add(product);
			}
			else if (product.getId().equals("P-SODA"))
			{
				for (Object size : product.getSizes())
					if (((ProductSize) size).getName().equals("Large"))
						((ProductSize) size).setQuantity(1);
				products.add(product);
			}
		}
		Order order = new Order();
		order.setCustomerId(sCustomerId);
		order.setSiteId("SITE-RIV");
		order.setOrganizationId("ORG-RIV");
		order.setOrderType(Order.OrderType.IN_SEAT_DELIVERY);
		order.setCustomerLocationId("SEC-101-A-1");
		order.setInitiatedTime(new Date());
		order.setInitiator(Order.OrderInitiator.CUSTOMER);
		order.setInitiatorMethod(Order.InitiatorMethod.APP);
		order.setProducts(products);
		order.trim();
		return (PlaceOrderReply) payload(PaymentsServiceProxy.placeOrder(new PlaceOrderRequest(order, null)));
	}

	private static CompletePaymentReply pay(String sCustomerId, String sOrderId, int iExpireYear)
	{
		Payment payment = new Payment();
		payment.setCustomerId(sCustomerId);
		payment.setOrderId(sOrderId);
		CreditCard card = new CreditCard();
		card.setNumber("4111111111111111");
		card.setExpireMonth(12);
		card.setExpireYear(iExpireYear);
		ManualEntryCreditCard manual = new ManualEntryCreditCard();
		manual.setCreditCard(card);
		manual.setCVV("123");
		return (CompletePaymentReply) payload(PaymentsServiceProxy.completePayment(new CompletePaymentRequest(payment, manual)));
	}

	@Test
	public void placedOrderIsInTheCustomersHistoryWithItsTotal()
	{
		String sCustomerId = newCustomer("device-orders");
		PlaceOrderReply placed = placeOrder(sCustomerId);
		assertNotEquals("", placed.getOrderId());

		List orders = ((GetOrdersReply) payload(PaymentsServiceProxy.getOrdersForCustomerAtSite(
				new GetOrdersForCustomerAtSiteRequest(sCustomerId, "")))).getOrders();
		assertEquals(1, orders.size());
		Order order = (Order) orders.get(0);
		assertEquals(placed.getOrderId(), order.getId());
		assertEquals(placed.getOrderNumber(), order.getOrderNumber());
		// 2 x 5.00 + 5.50 = 15.50, with 8% tax 16.74
		assertEquals(1674, order.total());
	}

	@Test
	public void expiredCardIsRefusedAndAGoodCardPays()
	{
		String sCustomerId = newCustomer("device-payment");
		String sOrderId = placeOrder(sCustomerId).getOrderId();
		int iThisYear = Calendar.getInstance().get(Calendar.YEAR);

		CompletePaymentReply refused = pay(sCustomerId, sOrderId, iThisYear - 1);
		assertFalse(refused.isSuccessful());
		assertEquals(PaymentFailureReason.EXPIRED_CARD, refused.getFailureReason());

		CompletePaymentReply paid = pay(sCustomerId, sOrderId, iThisYear + 2);
		assertTrue(paid.isSuccessful());
		assertTrue(paid.getReceiptHtml().contains("$16.74"));
	}

	@Test
	public void phoneIsVerifiedOnlyWithTheCodeMadeForIt()
	{
		String sCustomerId = newCustomer("device-phone");
		CustomerAlias alias = new CustomerAlias();
		alias.setCustomerId(sCustomerId);
		alias.setAliasType(CustomerAliasType.PHONE_NUMBER);
		alias.setAlias("(816) 555-0147");
		alias.setVerified(true);
		assertTrue(PaymentsServiceProxy.putCustomerAlias(new PutCustomerAliasRequest(alias)).isValid());
		String sCode = m_backend.verificationCode(sCustomerId);
		String sWrongCode = String.valueOf((Integer.parseInt(sCode) + 1) % 1000000);

		BasicReply wrong = (BasicReply) payload(PaymentsServiceProxy.verifyCustomerAlias(
				new VerifyCustomerAliasRequest(sCustomerId, sWrongCode, CustomerAliasType.PHONE_NUMBER)));
		assertFalse(wrong.isSuccess());
		assertFalse(phoneAlias(sCustomerId).isVerified());

		BasicReply right = (BasicReply) payload(PaymentsServiceProxy.verifyCustomerAlias(
				new VerifyCustomerAliasRequest(sCustomerId, sCode, CustomerAliasType.PHONE_NUMBER)));
		assertTrue(right.isSuccess());
		assertTrue(phoneAlias(sCustomerId).isVerified());
	}

	private static CustomerAlias phoneAlias(String sCustomerId)
	{
		return (CustomerAlias) payload(PaymentsServiceProxy.getCustomerAlias(new GetCustomerAliasRequest(sCustomerId, CustomerAliasType.PHONE_NUMBER)));
	}

	@Test
	public void followedTeamsNextEventIsInTheStartupData()
	{
		String sCustomerId = newCustomer("device-follow");
		Event next = ((GetNextEventForTeamReply) payload(PaymentsServiceProxy.getNextEventForTeam("T-OPD"))).getEvent();
		assertTrue(eventIds(sCustomerId).isEmpty());

		BasicReply followed = (BasicReply) payload(PaymentsServiceProxy.followTeam(new FollowTeamRequest(sCustomerId, "T-OPD")));
		assertTrue(followed.isSuccess());

		assertEquals(List.of(next.getId()), eventIds(sCustomerId));
	}

	private static List<String> eventIds(String sCustomerId)
	{
		GetStartupDataReply reply = (GetStartupDataReply) payload(PaymentsServiceProxy.getStartupData(new GetStartupDataRequest(sCustomerId, null)));
		List<String> ids = new ArrayList<String>();
		for (Object o : reply.getEvents())
			ids.add(((Event) o).getId());
		return ids;
	}
}
