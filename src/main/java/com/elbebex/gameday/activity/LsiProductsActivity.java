/*
 * Runs the in-venue ordering screen, from finding the event through cart, checkout, payment, order
 * tracking, conversation and survey. onCreate restores saved objects and calls checkGPS, then
 * loadEvent and init. init loads the customer and then loadOrder, which reaches
 * onExistingOrderActivityLoaded; that shows the cart through getProducts, the paid confirmation,
 * the completed page, or the experience dialog. Checkout goes through checkout, then placeOrder or
 * seat selection, then onOrderPlaced, the payment processor and onPaymentCompleted. Every step
 * reads and replaces the shared fields, m_order above all, and onSaveInstanceState writes them
 * back for the next onCreate. Two broadcast receivers feed conversation messages and order-change
 * events into the views.
 */
package com.elbebex.gameday.activity;

import com.elbebex.gameday.R;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.event.OrderChangedEvent;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.datamodel.payments.web.reply.GetRestrictionsForOrganizationReply;
import com.elbebex.datamodel.payments.web.reply.PutConversationMessageReply;
import com.elbebex.gameday.bluetooth.android.BluetoothEngine;
import com.elbebex.gameday.dialog.ExperienceDialog;
import com.elbebex.gameday.dialog.MapDialog;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.dialog.ReceiptDialog;
import com.elbebex.gameday.fragment.adapter.ProductListAdapter;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.model.Restrictions;
import com.elbebex.gameday.payment.IPaymentProcessor;
import com.elbebex.gameday.payment.PaymentErrorUtil;
import com.elbebex.gameday.payment.PaymentRequest;
import com.elbebex.gameday.payment.cc.CreditCardPaymentProcessor;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;
import com.elbebex.gameday.service.listener.IGetExistingOrderActivityListener;
import com.elbebex.gameday.service.listener.IListViewItemChangeListener;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.BackgroundView;
import com.elbebex.gameday.view.BackgroundView.HorizontalAnchor;
import com.elbebex.gameday.view.BackgroundView.VerticalAnchor;
import com.elbebex.gameday.view.ConversationView;
import com.elbebex.gameday.view.OrderProgressView;
import com.elbebex.gameday.view.SeatSelectionView;
import com.elbebex.gameday.view.SurveyRatingView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The activity is its own listener for payment completion, existing-order lookup, list-item
 * changes, image loads, receipts and order placement, so the service proxy and payment processor
 * report results by calling the methods below.
 */
public class LsiProductsActivity extends LsiAbstractActivity
	implements IProxyActivity, ICompletePaymentListener, IGetExistingOrderActivityListener,
		IListViewItemChangeListener, ILoadImageListener, ILoadReceiptListener, IPlaceOrderListener
{
	// INSTANCE DATA //////////////////////////////////////////////////////////

	ProductListAdapter m_adapter;
	/**
	 * Event, organisation, site and team for this screen. It can be null until loadEvent resolves
	 * it, and init treats null as not being at the event site.
	 */
	EventData m_event;
	/**
	 * Chosen in the experience dialog. getProducts turns it into the order type when it builds a
	 * new order.
	 */
	Experience m_experience;
	Customer m_customer;
	/**
	 * The cart and the placed order are this one object. It is replaced by a loaded reply's order,
	 * by the order returned in onOrderPlaced, and by a matching OrderChanged push.
	 */
	Order m_order;
	LanternServiceProxy m_serviceProxy;
	/**
	 * Created with the activity so onCreate can restore its state before init configures it with
	 * the organisation id.
	 */
	IPaymentProcessor m_paymentProcessor = new CreditCardPaymentProcessor();
	private Survey m_survey;
	/**
	 * Registered in onResume and unregistered in onPause, so conversation pushes reach the screen
	 * only while it is in the foreground.
	 */
	private final LsiProductsActivity.ConversationReceiver m_receiver = new ConversationReceiver(this);
	/**
	 * Set only when loadConversation succeeds. sendConversationMessage does nothing while it is
	 * null.
	 */
	Conversation m_conversation;
	/**
	 * Where the order is delivered or picked up. isOrderLocationKnown needs a Seat here for
	 * in-seat delivery, while a section is enough for pickup.
	 */
	Location m_ticketLocation = null;
	/**
	 * Restrictions grouped by category. processRestrictions sorts each list by descending quantity
	 * threshold, and onListViewItemChanged depends on that order.
	 */
	private final Map<String, List<Restriction>> m_mapRestrictions =
		new TreeMap<String, List<Restriction>>();
	/**
	 * The restriction reached by the cart that the user must confirm before checkout, or null.
	 */
	Restriction m_restrictionConfirm;
	/**
	 * Written by setPickupDetails for pickup orders only, and saved so loadOrder can hand it back.
	 */
	OrderFulfillmentLocation m_pickupOFL;
	/**
	 * Receipt kept from payment completion so a restored screen can pass it back through
	 * loadOrder.
	 */
	String m_sReceipt;
	/**
	 * Created and registered in init. onDestroy unregisters it only when init got that far.
	 */
	private BroadcastReceiver m_lanternEventBroadcastReceiver;
	/**
	 * Copy of the last fetched product list. It is used only to choose between the product table
	 * and the empty-store layout.
	 */
	List m_listOriginalProducts;

	/**
	 * Request codes let onActivityResult tell the Bluetooth request apart from the
	 * location-settings request.
	 */
	private static final int REQUEST_ENABLE_BT = 13781;
	private static final int REQUEST_ENABLE_GPS = 13782;
	
	
	// PUBLIC METHODS /////////////////////////////////////////////////////////

	@Override
	public int getPrimaryColor()
	{
		// The colour is taken from the current event, which may still be the intent's or restored
		// event before init runs.
		return getPrimaryColor(m_event);
	}


	/**
	 * Gives views and dialogs the proxy created in onCreate.
	 */
	@Override
	public LanternServiceProxy getServiceProxy()
	{
		return m_serviceProxy;
	}


	/**
	 * Every result is first handed to the payment processor, which may have started its own
	 * activity. The two codes here then resume the pickup push or the GPS check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		m_paymentProcessor.onActivityResult(requestCode, resultCode, data);

		// The result code is ignored. The order is pushed again whether or not Bluetooth was
		// turned on, and checkGPS shows its prompt again if GPS is still off.
		if (requestCode == REQUEST_ENABLE_BT)
			pushOrder();
		else if (requestCode == REQUEST_ENABLE_GPS)
			checkGPS();
	}


	/**
	 * Back closes the innermost panel first. Seat selection goes back to the order, then the
	 * conversation panel closes, and only after that does the activity leave.
	 */
	@Override
	public void onBackPressed()
	{
		// SEAT SELECTION /////////////////////////////////////////////////////

		View view = findViewById(R.id.laySeats);
		if (view.getVisibility() == View.VISIBLE)
		{
			view.setVisibility(View.GONE);
			// Seat selection hid the order layout, so it is shown again here.
			findViewById(R.id.layOrder).setVisibility(View.VISIBLE);
		}

		// CONVERSATION ///////////////////////////////////////////////////////

		else
		{
			view = findViewById(R.id.layConversation);
			if (view.getVisibility() == View.VISIBLE)
				view.setVisibility(View.GONE);

			else
				super.onBackPressed();
		}
	}


	/**
	 * A cancelled payment reloads products, which voids the placed order and reprices the cart. An
	 * already-paid order closes the screen with a restart flag. Any other reason offers a retry or
	 * closes.
	 */
	@Override
	public void onCompletePaymentFailed(PaymentFailureReason reason)
	{
		setProgressMessage(null);

		if (reason == PaymentFailureReason.CANCELED)
			getProducts();

		else if (reason == PaymentFailureReason.ALREADY_PAID)
		{
			// Returns RESULT_OK with the boolean extra RESTART to the activity that started this
			// one.
			setResult(RESULT_OK, new Intent().putExtra("RESTART", true));
			finish();
		}

		else
		{
			PromptDialog dialog = new PromptDialog(
				getString(R.string.payment_failed),
				PaymentErrorUtil.toErrorMessage(reason, this));
			dialog.setConfirm(getString(R.string.retry), new Runnable()
			{
				@Override
				public void run()
				{
					// The retry builds a new request from the current order and event, the same
					// way onOrderPlaced does.
					m_paymentProcessor.processPayment(new PaymentRequest(
						m_event.org.getName(), m_order, m_event.org,
						m_event.eventSite, m_event.team));
				}
			});
			dialog.setCancel(getString(android.R.string.cancel), new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			});
			dialog.show(getFragmentManager(), "");
		}
	}


	/**
	 * Restore order matters: the payment processor reads its state first, then the proxy and
	 * layout are created, then each saved object is looked up by its class in the saved state or
	 * intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on a fresh start. The processor receives it either way.
		m_paymentProcessor.onRestoreInstanceState(savedInstanceState);

		// BIND SERVICE ///////////////////////////////////////////////////////

		m_serviceProxy = new LanternServiceProxy(this);

		// The layout must be set before any findViewById call in the load chain that checkGPS
		// starts.
		setContentView(R.layout.activity_products);

		// GET INTENT DATA ///////////////////////////////////////////////////

		m_event = (EventData) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			EventData.class);
		// Any of these can be null on a fresh start. The load chain treats a null customer, order
		// or ticket location as something to fetch.
		m_experience = (Experience) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			Experience.class);
		m_customer = (Customer) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			Customer.class);
		m_order = (Order) AndroidUtils.getIntentStateObject(this, savedInstanceState, Order.class);
		m_ticketLocation = (Location) AndroidUtils
			.getIntentStateObject(this, savedInstanceState, Location.class);
		// Restrictions are saved as one Restrictions collection and rebuilt into the per-category
		// sorted map here.
		processRestrictions((Collection) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			Restrictions.class));
		m_survey = (Survey) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			Survey.class);
		m_pickupOFL = (OrderFulfillmentLocation) AndroidUtils.getIntentStateObject(this,
			savedInstanceState, OrderFulfillmentLocation.class);
		// The receipt is looked up by class String, matching the single string saved in
		// onSaveInstanceState.
		m_sReceipt = (String) AndroidUtils.getIntentStateObject(this, savedInstanceState,
			String.class);

		// INITIALIZE /////////////////////////////////////////////////////////

		if (m_event == null)
			m_event = (EventData) AndroidUtils.getExtraObject(getIntent(), EventData.class);

		// CHECK ENVIRONMENT //////////////////////////////////////////////////

		checkGPS();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Adds the shared main menu. onOptionsItemSelected handles its account and orders items.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * Releases the seat view, the payment processor, the proxy and the event receiver before
	 * calling super.
	 */
	@Override
	protected void onDestroy()
	{
		// RELEASE SEAT SELECTION /////////////////////////////////////////////

		SeatSelectionView view = (SeatSelectionView) findViewById(R.id.seatSelectionView);
		// Gives the view nulls in place of the fragment manager, proxy, location, type and
		// listener that showSeatSelection hands it.
		view.setServiceProxy(null, null, null, null, null);

		// SHUTDOWN PAYMENT //////////////////////////////////////////////////

		m_paymentProcessor.shutdown();

		// UNBIND SERVICE /////////////////////////////////////////////////////

		if (m_serviceProxy != null)
			m_serviceProxy.shutdown();

		// RELEASE RECEIVER //////////////////////////////////////////////////

		if (m_lanternEventBroadcastReceiver != null)
			AndroidUtils.unregisterReceiver(this, m_lanternEventBroadcastReceiver);

		// SUPER /////////////////////////////////////////////////////////////

		super.onDestroy();
	}


	/**
	 * Reached from the proxy's lookup and directly from loadOrder with a reply built from the
	 * saved fields. After colouring the labels, an order with no completed time shows the cart
	 * when unpaid or the confirmation when paid. A completed order shows the completed page, and
	 * no order starts the experience dialog.
	 */
	@Override
	public void onExistingOrderActivityLoaded(GetExistingOrderActivityReply reply)
	{
		// SHUTTING DOWN //////////////////////////////////////////////////////

		if (isShuttingDown())
			return;

		// UI /////////////////////////////////////////////////////////////////

		findViewById(R.id.layProgress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.lblEventTotal))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblTotal))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblGratuityDisclaimer))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblOrderNumber))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblOrderNumberTitle))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblThankYou))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblPurchaseComplete))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		((TextView) findViewById(R.id.lblPleaseRateOrder))
			.setTextColor(m_event.eventSite.getBackgroundTextColor());
		// The purchase message comes from the event site and uses the same background text colour
		// as the other labels.
		TextView view = (TextView) findViewById(R.id.lblPurchaseInfo);
		view.setTextColor(m_event.eventSite.getBackgroundTextColor());
		view.setText(m_event.eventSite.getPurchaseMessage());

		// RESULTS ////////////////////////////////////////////////////////////

		if (reply.getOrder() != null)
		{
			// The reply's order and survey replace the current ones. When loadOrder built the
			// reply, these are the same objects.
			m_order = reply.getOrder();
			m_survey = reply.getSurvey();

			// A loaded order's conversation is loaded once, without opening the panel.
			if (m_conversation == null)
				loadConversation(false);

			// A missing completed time means the order is still open, whether or not it is paid.
			if (reply.getOrder().getCompletedTime() == null)
			{
				// SHOW UNCOMPLETED ORDER /////////////////////////////////////

				setPickupDetails(reply.getPickupOFL());

				// An unpaid order returns to the cart, where getProducts voids any placed id and
				// applies current prices. A paid one goes straight to confirmation with the
				// reply's receipt.
				if (!reply.getOrder().isPaid())
					getProducts();
				else
					onPaymentCompleted(m_order.getId(), reply.getReceiptHtml());
			}

			else
			{
				// SHOW COMPLETED ORDER ///////////////////////////////////////

				setProgressMessage(null);
				// Completed orders skip the cart and confirmation and show the survey or thank-you
				// page.
				showCompletedPage();
			}
		}

		else
		{
			// START JOURNEY ///////////////////////////////////////////////////

			setProgressMessage(null);

			// Only in-seat delivery and on-site pickup count when deciding whether a journey can
			// start. The dialog itself still receives the site's full list.
			List<Experience> listExperiences = new ArrayList<Experience>();
			if (m_event.eventSite.getExperiences().contains(Experience.IN_SEAT_DELIVERY))
				listExperiences.add(Experience.IN_SEAT_DELIVERY);
			if (m_event.eventSite.getExperiences().contains(Experience.ON_SITE_PICKUP))
				listExperiences.add(Experience.ON_SITE_PICKUP);

			// A site offering neither experience closes the screen, since no order type can be
			// chosen.
			if (!listExperiences.isEmpty())
			{
				ExperienceDialog dialog = new ExperienceDialog();
				dialog.setServiceProxy(m_serviceProxy);
				dialog.setExperiences(m_event.eventSite.getExperiences());
				// Starts the dialog from the saved ticket location, or else the section the proxy
				// detected, which may be null.
				dialog.setLocation(
					m_ticketLocation != null ? m_ticketLocation
						: m_serviceProxy.getDetectedSection());
				dialog.setListener(new ExperienceDialog.IChooseExperienceListener()
				{
					@Override
					public void onExperienceChosen(Experience experience, Location ticketLocation)
					{
						// A null experience means the dialog was cancelled, so the screen closes.
						// The chosen location is kept before the products for it are fetched.
						if (experience == null)
							finish();
						else
						{
							m_ticketLocation = ticketLocation;
							m_experience = experience;
							getProducts();
						}
					}
				});
				// Products are fetched only after a choice, so m_experience is set before
				// getProducts builds a new order.
				dialog.show(getFragmentManager(), "");
			}
			else
				finish();
		}
	}


	/**
	 * Hides the progress layout, shows the order layout and offers a retry or closing. m_order is
	 * still null, so loadOrder asks the server again.
	 */
	@Override
	public void onGetExistingOrderActivityFailed()
	{
		findViewById(R.id.layProgress).setVisibility(View.GONE);
		findViewById(R.id.layOrder).setVisibility(View.VISIBLE);

		setProgressMessage(null);
		PromptDialog dialog = new PromptDialog(getString(R.string.error_loading_orders), getString(R.string.please_try_again_later));
		dialog.setConfirm(getString(R.string.retry), new Runnable()
		{
			@Override
			public void run()
			{
				setProgressMessage(R.string.msg_loading_products);
				// The loading message is set before loadOrder because the reply handler clears it.
				loadOrder();
			}
		});
		dialog.setCancel(getString(android.R.string.cancel), new Runnable()
		{
			@Override
			public void run()
			{
				finish();
			}
		});
		dialog.show(getFragmentManager(), "");
	}


	/**
	 * Site backgrounds are drawn anchored top-left. Pickup maps clear the loading message and open
	 * in a dialog only when a bitmap arrived.
	 */
	@Override
	public void onImageLoaded(ImageType type, String imageId, Bitmap bitmap)
	{
		if (type == ImageType.SITE_BACKGROUND)
		{
			BackgroundView view = (BackgroundView) findViewById(R.id.backgroundView);
			view.setAnchor(HorizontalAnchor.LEFT, VerticalAnchor.TOP);
			view.setImageBitmap(bitmap);
		}

		else if (type == ImageType.OFL_MAP)
		{
			setProgressMessage(null);
			// A null map bitmap only clears the progress message, with nothing else shown.
			if (bitmap != null)
			{
				MapDialog dialog = new MapDialog();
				dialog.setMap(bitmap);
				dialog.show(getFragmentManager(), "");
			}
		}
	}


	/**
	 * Recomputes the total with gratuity, the item count and the active restrictions from m_order.
	 * It drives the checkout button and restriction labels, and is called after each list edit,
	 * product load and ticket-location load.
	 */
	@Override
	public void onListViewItemChanged()
	{
		// TOTALS AND RESTRICTIONS ////////////////////////////////////////////

		long total = 0;
		// Counts products and sizes together. For example, a product of quantity 0 with sizes S=1
		// and M=2 adds 3.
		int quantity = 0;
		Restriction restrictionBlocker = null;
		Restriction restrictionChoice = null;

		if (m_event.eventSite != null)
		{
			// UI ////////////////////////////////////////////////////////////

			if (m_order != null)
			{
				total = m_order.total();
				// Gratuity is computed on the order total and added to it, so the shown total
				// already includes it.
				total += m_event.eventSite.standardGratuity(total);
				for (Product product : m_order.getProducts())
				{
					quantity += product.getQuantity();
					for (ProductSize size : product.getSizes())
					{
						quantity += size.getQuantity();
					}
				}

				// Each category's quantity is tested against that category's restrictions. When
				// several categories reach a choice, the category visited last sets it.
				for (Map.Entry<String, Integer> entry :
					((Map<String, Integer>) m_order.getCategoryQuantities()).entrySet())
				{
					List<Restriction> listRestrictions = m_mapRestrictions.get(entry.getKey());
					for (Restriction restriction : CollectionUtils.makeNotNull(listRestrictions))
					{
						// Lists are sorted by descending threshold, so the first one reached is
						// the highest threshold met. For example, with thresholds 4 and 2 and a
						// quantity of 3, the 4 is skipped and the 2 applies.
						if (entry.getValue() < restriction.getQuantityThreshold())
							continue;

						// A reached restriction either blocks purchase or offers a choice. A
						// blocker found in any category stays set for the rest of the loop.
						if (!restriction.isPurchaseAllowed())
							restrictionBlocker = restriction;
						else
							restrictionChoice = restriction;

						// only the first restriction reached by the quantity applies
						break;
					}
				}

				TextView view = (TextView) findViewById(R.id.lblRestrictionChoice);

				if (restrictionChoice != null)
					view.setText(restrictionChoice.getRestrictionDescription());
				// The choice label shows only for a reached choice that needs no confirmation.
				view.setVisibility(restrictionChoice == null
					|| restrictionChoice.isConfirmationRequired() ? View.GONE : View.VISIBLE);
				// One that needs confirmation is confirmed at checkout instead.
				m_restrictionConfirm = restrictionChoice != null
					&& restrictionChoice.isConfirmationRequired() ? restrictionChoice : null;

				view = (TextView) findViewById(R.id.lblRestrictionBlocker);
				if (restrictionBlocker != null)
					view.setText(restrictionBlocker.getRestrictionDescription());

				// The blocker panel shows whenever any category reached a blocking restriction.
				findViewById(R.id.layRestrictionBlocker).setVisibility(
					restrictionBlocker != null ? View.VISIBLE : View.GONE);
			}

			((TextView) findViewById(R.id.lblEventTotal))
				.setText(m_event.eventSite.isShowCurrency() ? CurrencyUtils.toDollars(total)
					: CurrencyUtils.toDollarsWithoutSign(total));

			TextView view = (TextView) findViewById(R.id.lblGratuityDisclaimer);
			// The gratuity disclaimer shows only when the site has a standard gratuity. Its text
			// is set either way.
			view.setVisibility(NullSafeUtils.isNotEmpty(m_event.eventSite.getStandardGratuity())
				? View.VISIBLE : View.GONE);
			view.setText(getString(R.string.total_amount_includes_gratuity,
				m_event.eventSite.getStandardGratuityDisplay()));
		}

		else
			((TextView) findViewById(R.id.lblEventTotal)).setText(CurrencyUtils.toDollars(0L));

		// Checkout needs at least one item and no blocker. Without an event site the quantity
		// stays 0, so the button is disabled.
		Button btNext = (Button) findViewById(R.id.btnNext);
		btNext.setEnabled(restrictionBlocker == null && quantity > 0);
		// The checkout label carries the item count, even when the button is disabled.
		btNext.setText(getString(R.string.go_to_checkout, quantity));
	}


	@Override
	public void onLoadReceiptFailed(String code, int message)
	{
		setProgressMessage(null);
		// Only the message resource is shown as a toast.
		AndroidUtils.showToast(this, message);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// COMMON MENU HANDLING ///////////////////////////////////////////////

		if (item.getItemId() == R.id.action_account)
			startActivity(new Intent(this, LsiProfileActivity.class));

		else if (item.getItemId() == R.id.action_orders)
			startActivity(new Intent(this, LsiOrderHistoryActivity.class));

		// super still runs for every item, including the two handled here.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onOrderFailed(String message)
	{
		// HIDE PROGRESS //////////////////////////////////////////////////////

		setProgressMessage(null);

		// RETURN TO HOME SCREEN //////////////////////////////////////////////

		PromptDialog dialog = new PromptDialog(getString(R.string.place_order_failed), message);
		// The only way out is OK, which opens MainActivity and closes this screen.
		dialog.setConfirm(getString(android.R.string.ok), new Runnable()
		{
			@Override
			public void run()
			{
				startActivity(new Intent(LsiProductsActivity.this, MainActivity.class));
				finish();
			}
		});
		dialog.show(getFragmentManager(), "");
	}


	/**
	 * Adopts the server's copy of the order, records the recommended pickup location, loads the
	 * new order's conversation and starts payment. The outcome comes back through
	 * onPaymentCompleted or onCompletePaymentFailed.
	 */
	@Override
	public void onOrderPlaced(Order order, OrderFulfillmentLocation pickupLocation, Survey survey)
	{
		// HIDE PROGRESS //////////////////////////////////////////////////////

		setProgressMessage(null);

		// START PAYMENTS /////////////////////////////////////////////////////

		m_order = order;
		// The recommended pickup location is saved on the order only when the service named one.
		if (pickupLocation != null)
			m_order.setRecommendedOrderFulfillmentLocationId(pickupLocation.getId());
		// setPickupDetails runs even with a null location, which hides the directions for a pickup
		// order.
		setPickupDetails(pickupLocation);

		m_survey = survey;
		// A newly placed order has a conversation of its own, loaded without opening the panel.
		loadConversation(false);
		// The payment request carries the organisation name, the order and the event's
		// organisation, site and team.
		m_paymentProcessor.processPayment(new PaymentRequest(
			m_event.org.getName(), m_order, m_event.org,
			m_event.eventSite, m_event.team));
	}


	@Override
	public void onPause()
	{
		// RELEASE RECEIVER ///////////////////////////////////////////////////

		AndroidUtils.unregisterReceiver(this, m_receiver);

		// SUPER //////////////////////////////////////////////////////////////

		super.onPause();
	}


	/**
	 * Called by the payment processor and directly by onExistingOrderActivityLoaded for a paid
	 * open order. It marks the order paid and switches to the confirmation layout. Pickup orders
	 * are then pushed to the pickup location over Bluetooth.
	 */
	@Override
	public void onPaymentCompleted(String orderId, String receipt)
	{
		// HIDE PROGRESS //////////////////////////////////////////////////////

		setProgressMessage(null);

		// SHOW CONFIRMATION //////////////////////////////////////////////////

		if (m_order != null)
		{
			// Marked locally so a later getProducts leaves the order alone and seat changes return
			// to the confirmation.
			m_order.setPaid(true);

			updateOrderProgress();

			findViewById(R.id.layOrder).setVisibility(View.GONE);
			// The progress view is shown only for in-seat delivery. Pickup progress uses the
			// pickup label instead.
			findViewById(R.id.layStatus).setVisibility(
				m_order.getOrderType() == OrderType.IN_SEAT_DELIVERY
					? View.VISIBLE : View.GONE);
			findViewById(R.id.laySeats).setVisibility(View.GONE);
			findViewById(R.id.layConfirmation).setVisibility(View.VISIBLE);
			findViewById(R.id.layCompleted).setVisibility(View.GONE);

			((TextView) findViewById(R.id.lblOrderNumber))
				.setText(m_order.getOrderNumberShortDisplay());

			// Kept for onSaveInstanceState so a restored screen can show the same receipt.
			m_sReceipt = receipt;

			// PUSH PICKUP ORDER OVER BLUETOOTH ///////////////////////////////

			if (m_order.getOrderType() == OrderType.ON_SITE_PICKUP)
			{
				// When Bluetooth is off, the enable request is started and the order is still
				// pushed at once. The request's result pushes it again through onActivityResult.
				if (BluetoothEngine.isDeviceCapable(this))
				{
					BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
					if (bluetoothManager != null)
					{
						BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
						if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled())
							startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
								REQUEST_ENABLE_BT);
					}
				}
				pushOrder();
			}
		}
	}


	@Override
	public void onReceiptLoaded(String receipt)
	{
		setProgressMessage(null);
		// The receipt dialog receives the receipt and, when known, the order id and customer email
		// as string arguments.
		ReceiptDialog dialog = new ReceiptDialog();
		dialog.setServiceProxy(m_serviceProxy);
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Translucent);

		Bundle arguments = new Bundle();
		arguments.putString("receipt", receipt);
		if (m_order != null)
			arguments.putString("order_id", m_order.getId());
		if (m_customer != null)
			arguments.putString("email", m_customer.getEmail());
		dialog.setArguments(arguments);

		dialog.show(getFragmentManager(), "");
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Only broadcasts for the conversationMessage action reach the conversation receiver.
		registerNotExportedReceiver(m_receiver, new IntentFilter(LanternService.conversationMessage));
	}


	/**
	 * Saves the same objects onCreate restores, each stored by its class. The conversation and
	 * original product list are not saved and are fetched again after a restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		if (m_paymentProcessor != null)
			m_paymentProcessor.onSaveInstanceState(outState);

		AndroidUtils.putIntentStateObject(this, outState, m_event);
		AndroidUtils.putIntentStateObject(this, outState, m_experience);
		AndroidUtils.putIntentStateObject(this, outState, m_customer);
		AndroidUtils.putIntentStateObject(this, outState, m_order);
		AndroidUtils.putIntentStateObject(this, outState, m_ticketLocation);
		// The per-category lists are flattened into one Restrictions collection, and
		// processRestrictions regroups them on restore.
		AndroidUtils.putIntentStateObject(this, outState,
			new Restrictions(m_mapRestrictions.values()));
		AndroidUtils.putIntentStateObject(this, outState, m_survey);
		AndroidUtils.putIntentStateObject(this, outState, m_pickupOFL);
		AndroidUtils.putIntentStateObject(this, outState, m_sReceipt);

		super.onSaveInstanceState(outState);
	}


	/**
	 * Every element must be a Location. An empty list gives an empty array.
	 */
	public String[] toDisplayNames(List list)
	{
		String[] names = new String[list.size()];
		int i = 0;
		for (Object object : list)
			names[i++] = ((Location) object).getName();
		return names;
	}

	
	// PRIVATE METHODS ////////////////////////////////////////////////////////

	private void checkGPS()
	{
		// DISPLAY ENABLE GPS MESSAGE /////////////////////////////////////////

		if (!LanternService.isGpsEnabled(this))
		{
			// OK opens the location settings, and their result calls checkGPS again through
			// onActivityResult. Cancel closes the screen. When GPS is on, loadEvent runs instead.
			PromptDialog dialog = new PromptDialog(getString(R.string.enable_gps),
				getString(R.string.press_ok_to_go_to_the_settings_and_enable_usegps));
			dialog.setConfirm(getString(android.R.string.ok), new Runnable()
			{
				@Override
				public void run()
				{
					startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
						REQUEST_ENABLE_GPS);
				}
			});
			dialog.setCancel(getString(android.R.string.cancel), new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			});
			dialog.show(getFragmentManager(), "");
		}

		// LOAD EVENT /////////////////////////////////////////////////////////

		else
			loadEvent();
	}


	/**
	 * Fetches products for the ticket location, or else the detected section, or for no location
	 * at all. It then merges them into the current order or a new one and shows them.
	 */
	final void getProducts()
	{
		setProgressMessage(R.string.loading_products);
		// A null id is sent when neither a ticket location nor a detected section is known.
		String locationId = null;
		if (m_ticketLocation != null)
			locationId = m_ticketLocation.getId();
		else
		{
			Section section = m_serviceProxy.getDetectedSection();
			if (section != null)
				locationId = section.getId();
		}

		m_serviceProxy.getProducts(locationId, new AbstractServiceResponseHandler<List<Product>>()
		{
			@Override
			public void handleResponse(ServiceResponse<List<Product>> response)
			{
				// STOP PROGRESS /////////////////////////////////////////////

				setProgressMessage(null);

				// OFFER RETRY ///////////////////////////////////////////////

				if (!response.isSuccessful())
				{
					// A failed fetch leaves the order and list unchanged until the user retries or
					// closes.
					PromptDialog dialog = new PromptDialog(getString(R.string.msg_server_error),
						getString(R.string.msg_failed_to_get_data));
					// Retry repeats the fetch. Cancel closes the screen.
					dialog.setConfirm(getString(R.string.btn_retry), new Runnable()
					{
						@Override
						public void run()
						{
							getProducts();
						}
					});
					dialog.setCancel(getString(android.R.string.cancel), new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					});
					dialog.show(getFragmentManager(), "");
					return;
				}

				// A null payload becomes an empty list, which leads to the empty-store layout.
				List<Product> products = CollectionUtils.makeNotNull(response.getPayload());

				// ORGANIZE PRODUCTS /////////////////////////////////////////

				// This copy alone later decides whether the store counts as empty.
				m_listOriginalProducts = CollectionUtils.duplicate(products);

				// A paid order returns before the list and layouts are touched, so the
				// confirmation stays on screen.
				if (m_order != null)
				{
					// A paid order keeps its products and views.
					if (m_order.isPaid())
						return;

					// An order placed before is voided on the server and loses its id, so it is
					// placed again at the new prices.
					if (NullSafeUtils.isNotEmpty(m_order.getId()))
					{
						// The old id is dropped after voiding, so the next placeOrder sends the
						// order again.
						m_serviceProxy.voidOrder(m_order.getId());
						m_order.setId("");
					}

					// Quantities carry over by product id (the last product of a repeated id
					// wins), and size quantities by size name. Products no longer offered leave
					// the order.
					Map<String, Product> mapProducts = new TreeMap<String, Product>();
					// Keys are product ids. A repeated id keeps the last product seen.
					for (Product product : m_order.getProducts())
						mapProducts.put(product.getId(), product);
					// For example, an order holding product A with quantity 2 and size L at 1,
					// fetched again with sizes L and M, keeps A at 2 and L at 1. M keeps its
					// fetched quantity.
					for (Product product : products)
					{
						Product existing = mapProducts.get(product.getId());
						if (existing != null)
						{
							product.setQuantity(existing.getQuantity());
							for (ProductSize size : product.getSizes())
								for (ProductSize sizeExisting : existing.getSizes())
									if (NullSafeUtils.isEqual(size.getName(), sizeExisting.getName()))
										size.setQuantity(sizeExisting.getQuantity());
						}
					}
					// The fetched products replace the order's list, so a product no longer
					// offered drops out of the cart.
					m_order.setProducts(products);
				}

				else
				{
					// NEW ORDER //////////////////////////////////////////////

					m_order = new Order();
					// A new order takes its type from the chosen experience and its organisation
					// and site from the event.
					m_order.setOrderType(OrderType.fromExperience(m_experience));
					m_order.setOrganizationId(m_event.org.getId());
					m_order.setSiteId(m_event.eventSite.getId());
					m_order.setProducts(products);
				}

				// SHOW PRODUCTS /////////////////////////////////////////////

				m_adapter.clear();
				// The list is refilled from the order's products, and the totals and button are
				// recomputed from them.
				m_adapter.addAll(m_order.getProducts());
				((ListView) findViewById(R.id.list)).setAdapter(m_adapter);
				onListViewItemChanged();

				// Only the fetched list decides between the product table and the empty store.
				boolean bEmptyStore = CollectionUtils.isEmpty(m_listOriginalProducts);
				// The fetched list alone decides empty-store. The bottom layout is hidden whenever
				// products are shown.
				findViewById(R.id.tableProducts).setVisibility(bEmptyStore ? View.GONE : View.VISIBLE);
				findViewById(R.id.layoutEmptyStore).setVisibility(bEmptyStore ? View.VISIBLE : View.GONE);
				findViewById(R.id.layoutProducts).setVisibility(View.VISIBLE);
				findViewById(R.id.layoutBottom).setVisibility(View.GONE);
			}
		});
	}


	/**
	 * Runs once the event is resolved, or found missing. Off site, or before sales open, it shows
	 * a message with an OK button that closes the screen, then returns. Otherwise it prepares
	 * payment, restrictions, the customer and order load, the ticket location, every button and
	 * label, and the order-event receiver.
	 */
	final void init()
	{
		setProgressMessage(null);

		// Both typefaces are loaded once and applied to the labels and buttons below.
		Typeface latoLight = AndroidUtils.getLatoLight(this);
		Typeface latoRegular = AndroidUtils.getLatoRegular(this);

		((TextView) findViewById(R.id.lblPurchaseeBegins)).setTypeface(latoLight);
		final Button btnReminder = (Button) findViewById(R.id.btnReminder);
		btnReminder.setTypeface(latoLight);

		// The title is set even for a null event, before the on-site check.
		AndroidUtils.setEventTitle(this, m_event);

		// A null event is treated as being off site.
		if (m_event == null || !m_serviceProxy.isOnSite(m_event.eventSite))
		{
			// NOT AT THE EVENT SITE ////////////////////////////////////////

			TextView lblContent = (TextView) findViewById(R.id.lblPurchaseeBegins);
			// No position yet means the location is still being detected. A known position here
			// means the user is off the premises.
			if (m_serviceProxy.getCurrentPosition() == null)
				lblContent.setText(R.string.detecting_location);
			else
				lblContent.setText(R.string.not_on_premises);

			// The fallback grey is used for the button when no event is known.
			AndroidUtils.setBackground(btnReminder,
				AndroidUtils.roundedDrawable(m_event == null ? 0xFF404040
					: m_event.team.getPrimaryColor(), 5));
			btnReminder.setText(android.R.string.ok);
			btnReminder.setTextColor(ColorUtils.getContrastingColor(m_event != null ? m_event.team
				.getPrimaryColor() : 0xFF404040));
			btnReminder.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});

			// The progress layout is made visible to hold the message.
			// onExistingOrderActivityLoaded and onGetExistingOrderActivityFailed hide it again.
			findViewById(R.id.layProgress).setVisibility(View.VISIBLE);

			// The organisation details only restyle the off-site message and load the site
			// background. They do not change m_event.
			m_serviceProxy.getOrgDetails(new AbstractResponseHandler<OrgDetails>()
			{
				@Override
				public void handleResponse(OrgDetails details)
				{
					// Without details or their team nothing changes. Otherwise the title shows the
					// team at its site, the site background is loaded, and the button takes the
					// team's primary colour.
					if (details != null && details.getTeam() != null)
					{
						AndroidUtils.setEventTitle(LsiProductsActivity.this, new EventData(null,
							details.getTeam(), details.getOrg(), details.getSite(), details.getSite(),
							null, null, null, null, false));
						if (details.getSite() != null)
							m_serviceProxy.getImage(ImageType.SITE_BACKGROUND, details.getSite().getId(),
								details.getSite().getBackgroundChanged(), LsiProductsActivity.this);
						AndroidUtils.setBackground(btnReminder,
							AndroidUtils.roundedDrawable(details.getTeam().getPrimaryColor(), 5));
						btnReminder.setTextColor(ColorUtils.getContrastingColor(details.getTeam()
							.getPrimaryColor()));
					}
				}
			});

			// Returning here skips payment setup and every listener below.
			return;
		}

		// SALES NOT YET OPEN /////////////////////////////////////////////////

		if (m_event.event.getSalesStart() != null && m_event.event.getSalesStart().after(new Date()))
		{
			TextView lblContent = (TextView) findViewById(R.id.lblPurchaseeBegins);
			// A start later today shows the time only. A later day shows the date as "MMM d, yyyy"
			// and the time, both in the device time zone.
			if (DateUtils.isToday(m_event.event.getSalesStart(), TimeZone.getDefault()))
				lblContent.setText(getString(R.string.purchases_begin_today_at,
					DateUtils.formatShortTime(TimeZone.getDefault(), m_event.event.getSalesStart())));
			else
				lblContent.setText(getString(R.string.purchases_begin_on,
					DateUtils.format(TimeZone.getDefault(), m_event.event.getSalesStart(), "MMM d, yyyy"),
					DateUtils.formatShortTime(TimeZone.getDefault(), m_event.event.getSalesStart())));

			// m_event is non-null here, so the team colour is always used.
			AndroidUtils.setBackground(btnReminder,
				AndroidUtils.roundedDrawable(m_event != null ? m_event.team.getPrimaryColor()
					: 0xFF404040, 5));
			btnReminder.setText(android.R.string.ok);
			btnReminder.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
			btnReminder.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});

			findViewById(R.id.layProgress).setVisibility(View.VISIBLE);
			return;
		}

		// Payment is configured with the organisation id, this activity twice and the service
		// proxy, before any order can be placed.
		m_paymentProcessor.init(m_event.org.getId(), this, this, m_serviceProxy);

		// Restrictions are fetched only when none were restored. An invalid response leaves the
		// map empty, so nothing is restricted.
		if (m_mapRestrictions.isEmpty())
			m_serviceProxy.getRestrictions(m_event.org.getId(), new AbstractServiceResponseHandler<GetRestrictionsForOrganizationReply>()
		{
			@Override
			public void handleResponse(ServiceResponse<GetRestrictionsForOrganizationReply> response)
			{
				if (response.isValid())
					processRestrictions(response.getPayload().getRestrictions());
			}
		});

		// LOAD CUSTOMER //////////////////////////////////////////////////////

		AbstractResponseHandler<Customer> rhCustomer = new AbstractResponseHandler<Customer>()
		{
			@Override
			public void handleResponse(final Customer customer)
			{
				// Stored even when null. loadOrder runs in both cases.
				m_customer = customer;
				// The conversation shows this customer's own messages on their side.
				if (customer != null)
				{
					ConversationView conversationView = (ConversationView) findViewById(R.id.conversationView);
					conversationView.setPrimaryColor(getPrimaryColor());
					conversationView.setCustomerId(customer.getId());
				}
				loadOrder();
			}
		};
		// A restored customer is used directly without a request.
		if (m_customer != null)
			rhCustomer.handleResponse(m_customer);
		else
			m_serviceProxy.getCustomer(rhCustomer);

		// LOAD TICKET LOCATION ///////////////////////////////////////////////

		if (m_ticketLocation == null)
			m_serviceProxy.getTicketLocation(new AbstractResponseHandler<Location>()
			{
				/**
				 * @param location Current location of customer or null if none detected
				 */
				@Override
				public void handleResponse(Location location)
				{
					// A late ticket location triggers a fresh total and button update.
					m_ticketLocation = location;
					onListViewItemChanged();
				}
			});

		// POPULATE PRODUCT LIST //////////////////////////////////////////////

		onListViewItemChanged();

		// SEAT SELECTION VIEW ////////////////////////////////////////////////

		final SeatSelectionView seatSelectionView = (SeatSelectionView) findViewById(R.id.seatSelectionView);
		// The seat view is coloured and shown without its header once. Its listener is set each
		// time showSeatSelection runs.
		seatSelectionView.updateColors();
		seatSelectionView.showHeader(false);
		final Button btnChange = (Button) findViewById(R.id.btnChange);

		Button btNext = (Button) findViewById(R.id.btnNext);
		// Every action button below is filled with the team's primary colour and uses a
		// contrasting text colour.
		AndroidUtils.setBackground(btNext,
			AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 5));
		btNext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A restriction that needs confirmation asks with the site's restriction message
				// and confirmation text (OK when the site has none) first. Cancel stays on the cart.
				if (m_restrictionConfirm != null)
				{
					String sConfirm = m_event.eventSite.getRestrictionConfirmation();
					PromptDialog dialog = new PromptDialog(m_event.eventSite.getRestrictionMessage(),
						m_restrictionConfirm.getRestrictionDescription());
					dialog.setConfirm(NullSafeUtils.isNotEmpty(sConfirm) ? sConfirm
						: getString(android.R.string.ok), new Runnable()
					{
						@Override
						public void run()
						{
							checkout();
						}
					});
					// Cancel leaves the cart as it is.
					dialog.setCancel(getString(android.R.string.cancel), null, true);
					dialog.show(getFragmentManager(), "");
				}
				else
					checkout();
			}
		});
		btNext.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		btNext.setTypeface(latoLight);

		Button btnPickup = (Button) findViewById(R.id.btnPickup);
		Drawable pickupDrawable = AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 5);
		// The pickup button layers the drop shadow over the rounded team colour.
		AndroidUtils.setBackground(btnPickup, new LayerDrawable(new Drawable[]
		{
			pickupDrawable,
			AndroidUtils.getDrawable(this, R.drawable.drop_shadow)
		}));
		btnPickup.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				setProgressMessage(R.string.loading_location);
				m_serviceProxy.getPickupLocation(new AbstractResponseHandler<OrderFulfillmentLocation>()
				{
					@Override
					public void handleResponse(OrderFulfillmentLocation location)
					{
						// A null pickup location only clears the progress message.
						if (location == null)
						{
							setProgressMessage(null);
							return;
						}
						setProgressMessage(R.string.loading_map);
						// The map arrives through onImageLoaded, which clears the loading message.
						m_serviceProxy.getImage(ImageType.OFL_MAP,
							location.getId(), location.getMapChanged(),
							LsiProductsActivity.this);
					}
				});
			}
		});
		Button btnWhatsNext = (Button) findViewById(R.id.btnWhatsNext);
		AndroidUtils.setBackground(btnWhatsNext,
			AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 5));
		btnWhatsNext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Goes from the confirmation to the completed page, which shows the survey when
				// there is one.
				showCompletedPage();
			}
		});
		btnWhatsNext.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		btnWhatsNext.setTypeface(latoLight);
		Button btnOrders = (Button) findViewById(R.id.btnOrders);
		AndroidUtils.setBackground(btnOrders,
			AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 5));
		btnOrders.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startActivity(new Intent(view.getContext(), LsiOrderHistoryActivity.class));
				// The order history replaces this screen instead of stacking on top of it.
				finish();
			}
		});
		btnOrders.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		btnOrders.setTypeface(latoLight);
		TextView lblConversationTitle = (TextView) findViewById(R.id.lblConversationTitle);
		lblConversationTitle.setTypeface(latoLight);
		lblConversationTitle.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		// The conversation title uses the team colour as its background and a contrasting text
		// colour.
		lblConversationTitle.setBackgroundColor(m_event.team.getPrimaryColor());

		// CONVERSATION ///////////////////////////////////////////////////////

		ConversationView view = (ConversationView) findViewById(R.id.conversationView);
		final EditText txtMessage = (EditText) findViewById(R.id.txtMessage);
		txtMessage.setTypeface(latoLight);

		Button btSendMessage = (Button) findViewById(R.id.btnSendMessage);
		btSendMessage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ConversationMessage message = new ConversationMessage();
				// The text is sent as typed. The sender is the customer's id, or null when no
				// customer is loaded.
				message.setMessage(txtMessage.getText().toString());
				message.setSenderParticipantId(m_customer != null ? m_customer.getId() : null);
				sendConversationMessage(message);
				// The field is cleared without waiting for the service's reply.
				txtMessage.setText("");
			}
		});

		// TYPE FACE //////////////////////////////////////////////////////////

		((TextView) findViewById(R.id.lblEventTotal)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblTotal)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblGratuityDisclaimer)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblOrderNumberTitle)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblOrderNumber)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblDirections)).setTypeface(latoLight);
		TextView txtDirections = (TextView) findViewById(R.id.txtDirections);
		txtDirections.setTypeface(latoLight);
		// Limits the directions text to the screen width less AndroidUtils.toPixels(110).
		txtDirections.setMaxWidth(AndroidUtils.getDisplayMetrics(this).widthPixels
			- AndroidUtils.toPixels(110));
		((TextView) findViewById(R.id.lblPurchaseInfo)).setTypeface(latoLight);
		// The change-seat button uses a corner radius of 0, unlike the radius 5 of the other
		// buttons.
		AndroidUtils.setBackground(btnChange,
			AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 0));
		btnChange.setTypeface(latoLight);
		btnChange.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		btnChange.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSeatSelection();
			}
		});
		((TextView) findViewById(R.id.lblProducts)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblThankYou)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblPurchaseComplete)).setTypeface(latoLight);
		TextView lblPleaseRateOrder = (TextView) findViewById(R.id.lblPleaseRateOrder);
		lblPleaseRateOrder.setTypeface(latoLight);
		((TextView) findViewById(R.id.txtComments)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblSeatTitle)).setTypeface(latoLight);
		((TextView) findViewById(R.id.lblSeat)).setTypeface(latoLight);
		Button btSubmit = (Button) findViewById(R.id.btnSubmit);
		AndroidUtils.setBackground(btSubmit,
			AndroidUtils.roundedDrawable(m_event.team.getPrimaryColor(), 5));
		// The submit button and the comment field's Send action both call submitSurvey.
		btSubmit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submitSurvey();
			}
		});
		btSubmit.setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
		btSubmit.setTypeface(latoLight);
		((EditText) findViewById(R.id.txtComments)).setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the IME Send action is consumed. Other actions go back to the editor.
				if (actionId == EditorInfo.IME_ACTION_SEND)
				{
					submitSurvey();
					return true;
				}
				return false;
			}
		});
		((TextView) findViewById(R.id.lblRestrictionBlocker)).setTypeface(latoRegular);
		((TextView) findViewById(R.id.lblRestrictionChoice)).setTypeface(latoLight);

		// ADAPTER ////////////////////////////////////////////////////////////

		if (m_adapter == null)
			m_adapter = new ProductListAdapter(findViewById(R.id.list).getContext(), this);
		((ListView) findViewById(R.id.list)).setAdapter(m_adapter);

		// REGISTER RECEIVER //////////////////////////////////////////////////

		m_lanternEventBroadcastReceiver = new BroadcastReceiver()
		{
			// Every event is deserialised, but only an OrderChanged event for this order replaces
			// m_order. Progress is then redrawn for any event.
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// An OrderChanged push of this order brings the times the progress is read from.
				ILanternEvent event = (ILanternEvent) SerializationEngine.deserialize(
					AndroidUtils.getIntentStringExtra(intent, LanternService.eventData),
					ILanternEvent.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
				if (event instanceof OrderChangedEvent && m_order != null && NullSafeUtils.isEqual(
					m_order.getId(), ((OrderChangedEvent) event).getOrder().getId()))
					m_order = ((OrderChangedEvent) event).getOrder();
				updateOrderProgress();
			}
		};
		// The event receiver is registered the same way as the conversation receiver, for the
		// lanternEvent action.
		registerNotExportedReceiver(m_lanternEventBroadcastReceiver,
			new IntentFilter(LanternService.lanternEvent));
	}


	/**
	 * Checkout places the order once the location its type needs is known, and otherwise asks for
	 * the seat first.
	 */
	final void checkout()
	{
		// For example, a pickup order with a detected section is placed at once, while an in-seat
		// order with only a section opens seat selection.
		if (isOrderLocationKnown())
			placeOrder();
		else
			showSeatSelection();
	}


	/**
	 * In-seat delivery needs a seat. Pickup needs only a location, which is the section.
	 */
	private boolean isOrderLocationKnown()
	{
		// m_order must be non-null. The ticket location is checked for null first.
		return m_ticketLocation != null && (m_order.getOrderType() != OrderType.IN_SEAT_DELIVERY
			|| m_ticketLocation instanceof Seat);
	}


	/**
	 * Requires m_order and uses its id as the topic id. With openAfterLoad true, the panel opens
	 * and scrolls to the newest message after a successful load.
	 */
	private void loadConversation(final boolean openAfterLoad)
	{
		m_serviceProxy.getConversationForTopic(
			Conversation.ConversationTopic.ORDER_ID,
			m_order.getId(), 
			new AbstractServiceResponseHandler<GetConversationReply>()
		{
			@Override
			public void handleResponse(ServiceResponse<GetConversationReply> response)
			{
				// A failed load or a null conversation keeps any earlier one and leaves the view
				// unchanged.
				if (!response.isValid() || response.getPayload().getConversation() == null)
					return;

				// A successful load replaces the conversation and all of the view's items.
				m_conversation = response.getPayload().getConversation();

				ConversationView conversationView = (ConversationView) findViewById(R.id.conversationView);
				conversationView.setConversation(m_conversation);
				// A null message map becomes empty, which clears the view's items.
				conversationView.setItems(
					CollectionUtils.makeNotNull(response.getPayload().getMessages()).values());
				if (openAfterLoad)
				{
					findViewById(R.id.layConversation).setVisibility(View.VISIBLE);
					conversationView.scrollToBottom();
				}
			}
		});
	}


	/**
	 * Shows the event loading message, then either asks for the on-site event or refreshes the
	 * position for the known event. Both paths end in init.
	 */
	private void loadEvent()
	{
		// LOAD EVENT /////////////////////////////////////////////////////////

		setProgressMessage(R.string.loading_event, false);

		// NO EVENT YET ///////////////////////////////////////////////////////

		if (m_event == null)
		{
			m_serviceProxy.getOnSiteEvent(new AbstractResponseHandler<EventData>()
			{
				/**
				 * @param eventData If null then the user is not at an event site
				 */
				@Override
				public void handleResponse(EventData eventData)
				{
					// A null result is stored as is, and init then shows the off-site message.
					m_event = eventData;
					init();
				}
			});
		}

		// EVENT ALREADY KNOWN ////////////////////////////////////////////////

		else
		{
			AndroidUtils.setEventTitle(this, m_event);
			m_serviceProxy.updateCurrentPosition(new AbstractResponseHandler<EventData>()
			{
				/**
				 * @param eventData If null then the user is not at an event site
				 */
				@Override
				public void handleResponse(EventData eventData)
				{
					// A null result keeps the event from the intent or saved state.
					if (eventData != null)
						m_event = eventData;
					init();
				}
			});
		}
	}
	

	final void loadOrder()
	{
		// SHOW EXISTING ORDER ////////////////////////////////////////////////

		if (m_order != null)
			onExistingOrderActivityLoaded(new GetExistingOrderActivityReply(
				m_order, m_pickupOFL, m_survey, m_sReceipt, null, null));

		// CHECK FOR AN EXISTING ORDER FOR THIS EVENT /////////////////////////

		else
			m_serviceProxy.getExistingOrderActivity(this);
	}


	/**
	 * m_ticketLocation must be non-null. checkout checks this through isOrderLocationKnown, and
	 * showSeatSelection sets it before calling here.
	 */
	final void placeOrder()
	{
		// The order goes to the ticket location. The result comes back through onOrderPlaced or
		// onOrderFailed.
		setProgressMessage(R.string.please_wait);
		// The label shows the seat's display text for a Seat, or the location name for a section.
		m_order.setCustomerLocationId(m_ticketLocation.getId());
		((TextView) findViewById(R.id.lblSeat)).setText(m_ticketLocation instanceof Seat
			? ((Seat) m_ticketLocation).getDisplay() : m_ticketLocation.getName());
		// Placing the order sends m_order as it stands, with the customer location id set just
		// above.
		m_serviceProxy.placeOrder(m_order, this);
	}


	/**
	 * Replaces the whole map. A null collection leaves it empty.
	 */
	final void processRestrictions(Collection restrictions)
	{
		// ADD EACH RESTRICTION TO MAP ////////////////////////////////////////

		m_mapRestrictions.clear();
		for (Restriction restriction : (Collection<Restriction>) CollectionUtils.makeNotNull(restrictions))
		{
			// Restrictions are grouped by category, creating each list on first use.
			List<Restriction> restrictionList = m_mapRestrictions.get(restriction.getCategory());
			if (restrictionList == null)
			{
				restrictionList = new ArrayList<Restriction>();
				m_mapRestrictions.put(restriction.getCategory(), restrictionList);
			}
			restrictionList.add(restriction);
		}

		// SORT MAP ///////////////////////////////////////////////////////////

		for (List<Restriction> list : m_mapRestrictions.values())
		{
			Collections.sort(list, new Comparator<Restriction>()
			{
				@Override
				public int compare(Restriction lhs, Restriction rhs)
				{
					// The comparator takes rhs first, so it sorts in descending order. For
					// example, thresholds 2, 6 and 4 become 6, 4 and 2.
					return Integer.valueOf(rhs.getQuantityThreshold())
						.compareTo(lhs.getQuantityThreshold());
				}
			});
		}
	}


	private void pushOrder()
	{
		// The service looks for the devices at the order's pickup location and pushes the order
		// to them. The order travels as a string extra in the BASE64_ZIP_BSON form the service
		// reads. A second push of the same order, once the bluetooth request returns, replaces
		// the first.
		if (m_event.org != null)
		{
			// The order is handed to LanternService as a start command, not a broadcast.
			Intent intent = new Intent(this, LanternService.class);
			intent.putExtra(LanternService.pickupOrder, SerializationEngine.serializeToString(m_order,
				SerializationEngine.SerializationType.BASE64_ZIP_BSON));
			startService(intent);
		}
	}


	private void registerNotExportedReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		// From TIRAMISU on, RECEIVER_NOT_EXPORTED stops other apps from sending to the receiver.
		// Earlier versions use the call without flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(receiver, filter);
	}


	final void sendConversationMessage(final ConversationMessage message)
	{
		// No message is sent until the order's conversation has loaded.
		if (m_conversation == null)
			return;

		// The message is tied to the loaded conversation before it is sent.
		message.setConversationId(m_conversation.getId());
		m_serviceProxy.putConversationMessage(message,
			new AbstractServiceResponseHandler<PutConversationMessageReply>()
		{
			@Override
			public void handleResponse(ServiceResponse<PutConversationMessageReply> response)
			{
				// The message is added locally only after the service accepts it, with the id and
				// sent time the service gave it. The sent object is used, not the reply.
				if (response.isValid() && NullSafeUtils.isNotEmpty(response.getPayload().getMessageId()))
				{
					message.setId(response.getPayload().getMessageId());
					message.setSentTime(response.getPayload().getSentTime());
					ConversationView view = (ConversationView) findViewById(R.id.conversationView);
					view.addMessage(message);
				}
				else
					AndroidUtils.showToast(LsiProductsActivity.this, R.string.unable_to_send_message);
			}
		});
	}


	/**
	 * Pickup orders show the pickup layouts and store the location, with directions only when a
	 * location is given. Other orders hide them and leave m_pickupOFL unchanged.
	 */
	private void setPickupDetails(OrderFulfillmentLocation pickupOFL)
	{
		if (m_order.getOrderType() == OrderType.ON_SITE_PICKUP)
		{
			findViewById(R.id.layPickup).setVisibility(View.VISIBLE);
			findViewById(R.id.layPickupStatus).setVisibility(View.VISIBLE);
			findViewById(R.id.lblPleaseAdvance).setVisibility(View.VISIBLE);
			m_pickupOFL = pickupOFL;

			TextView lblDirections = (TextView) findViewById(R.id.lblDirections);
			TextView txtDirections = (TextView) findViewById(R.id.txtDirections);
			if (pickupOFL != null)
			{
				lblDirections.setVisibility(View.VISIBLE);
				txtDirections.setVisibility(View.VISIBLE);
				// The directions text is the pickup location's text.
				txtDirections.setText(pickupOFL.getPickupLocation());
			}
			else
			{
				lblDirections.setVisibility(View.GONE);
				txtDirections.setVisibility(View.GONE);
			}
		}
		else
		{
			findViewById(R.id.layPickup).setVisibility(View.GONE);
			findViewById(R.id.layPickupStatus).setVisibility(View.GONE);
			findViewById(R.id.lblPleaseAdvance).setVisibility(View.GONE);
		}
	}


	/**
	 * Requires m_order. A survey, when present, shows its prompt and a rating reset to 0 out of
	 * its maximum.
	 */
	final void showCompletedPage()
	{
		// SHOW LAYOUT ////////////////////////////////////////////////////////

		if (m_survey == null)
			findViewById(R.id.laySurvey).setVisibility(View.GONE);
		else
		{
			findViewById(R.id.laySurvey).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.lblPleaseRateOrder))
				.setText(m_survey.getRatingPrompt());
			((SurveyRatingView) findViewById(R.id.surveyRatingView))
				.setRating(0, m_survey.getMaximumRating());
		}
		((TextView) findViewById(R.id.lblPurchaseComplete))
			.setText(m_order.getOrderType() == OrderType.IN_SEAT_DELIVERY ? R.string.order_placed
				: R.string.ticket_purchase_complete);
		// Only the completed layout stays visible among the order, seats and confirmation layouts.
		findViewById(R.id.layOrder).setVisibility(View.GONE);
		findViewById(R.id.laySeats).setVisibility(View.GONE);
		findViewById(R.id.layConfirmation).setVisibility(View.GONE);
		findViewById(R.id.layCompleted).setVisibility(View.VISIBLE);
	}


	final void showConversation()
	{
		// An already open panel keeps its scroll position. Only a closed one is opened and
		// scrolled to the bottom.
		View view = findViewById(R.id.layConversation);
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setVisibility(View.VISIBLE);
			((ConversationView) findViewById(R.id.conversationView)).scrollToBottom();
		}
	}


	/**
	 * Requires m_order. It hides the order, confirmation and completed layouts and shows seat
	 * selection with a new change listener each time.
	 */
	final void showSeatSelection()
	{
		final SeatSelectionView seatSelectionView = (SeatSelectionView) findViewById(R.id.seatSelectionView);
		// The view starts from the ticket location. A choice complete for the order type becomes
		// the ticket location, the order's and the label's, and is stored with the service. Before
		// payment the order is then placed, after it the confirmation shows again.
		seatSelectionView.setServiceProxy(getFragmentManager(), m_serviceProxy, m_ticketLocation,
			m_order.getOrderType(), new SeatSelectionView.ISeatChangeListener()
		{
			@Override
			public void onSeatChanged()
			{
				// In-seat delivery takes the chosen seat and pickup takes the section. A null
				// choice leaves the selection open.
				Location location = m_order.getOrderType() == OrderType.IN_SEAT_DELIVERY
					? seatSelectionView.getSeat() : seatSelectionView.getSection();
				if (location == null)
					return;

				m_ticketLocation = location;
				m_order.setCustomerLocationId(location.getId());
				((TextView) findViewById(R.id.lblSeat)).setText(location instanceof Seat
					? ((Seat) location).getDisplay() : location.getName());
				// The chosen location is stored with the service as well as on the order.
				m_serviceProxy.putTicketLocation(location);
				findViewById(R.id.laySeats).setVisibility(View.GONE);
				// A paid order only returns to the confirmation. An unpaid one goes back to the
				// order layout and is placed.
				if (m_order.isPaid())
					findViewById(R.id.layConfirmation).setVisibility(View.VISIBLE);
				else
				{
					findViewById(R.id.layOrder).setVisibility(View.VISIBLE);
					placeOrder();
				}
			}
		});

		findViewById(R.id.layOrder).setVisibility(View.GONE);
		findViewById(R.id.layConfirmation).setVisibility(View.GONE);
		findViewById(R.id.layCompleted).setVisibility(View.GONE);
		findViewById(R.id.laySeats).setVisibility(View.VISIBLE);
		seatSelectionView.setVisibility(View.VISIBLE);
	}


	/**
	 * Sends a rating only when both an order and a survey exist, then closes the screen either
	 * way.
	 */
	final void submitSurvey()
	{
		// SAVE RATING /////////////////////////////////////////////////////////

		if (m_order != null && m_survey != null)
		{
			SurveyRatingView surveyRatingView = (SurveyRatingView)
				findViewById(R.id.surveyRatingView);

			SurveyResponse response = new SurveyResponse();
			response.setOrderId(m_order.getId());
			response.setSurveyId(m_survey.getId());
			response.setComment(((EditText) findViewById(R.id.txtComments)).getText().
				toString());
			// The rating is sent with the survey's maximum so the response records its scale.
			response.setRating(surveyRatingView.getRating());
			response.setMaximumRating(m_survey.getMaximumRating());

			m_serviceProxy.submitSurvey(response);
		}

		// RETURN TO HOME SCREEN ///////////////////////////////////////////////

		finish();
	}


	/**
	 * In-seat orders move the progress view to the step of the latest recorded time. Other orders
	 * change the pickup label. A null order changes nothing.
	 */
	final void updateOrderProgress()
	{
		// SHOW PROGRESS //////////////////////////////////////////////////////

		if (m_order != null)
			if (m_order.getOrderType() == OrderType.IN_SEAT_DELIVERY)
			{
				OrderProgressView view = (OrderProgressView) findViewById(R.id.layStatus);
				view.setSteps(m_serviceProxy.getProgressSteps());
				// The delivery-staff step exists only when the proxy supplies exactly four steps.
				boolean useFourStepProgress =
					CollectionUtils.size(view.getSteps()) == 4;

				// For example, with three steps and both staff-detected and out-for-delivery
				// times, the view shows step 2.
				if (m_order.getDeliveryStaffDetectedTime() != null && useFourStepProgress)
					view.setStep(3);

				else if (m_order.getOutForDeliveryTime() != null)
					view.setStep(2);

				else if (m_order.getPreparationStartedTime() != null)
					view.setStep(1);

				else
					view.setStep(0);
			}

			else if (m_order.getPreparationCompletedTime() != null)
				((TextView) findViewById(R.id.lblPleaseAdvance)).
					setText(R.string.order_ready);

			else if (m_order.getPreparationStartedTime() != null)
				((TextView) findViewById(R.id.lblPleaseAdvance)).
					setText(R.string.preparing_order);

			else
				((TextView) findViewById(R.id.lblPleaseAdvance)).
					setText(R.string.order_placed_please_advance);
	}


	/**
	 * Static nested receiver that holds the activity and reads its fields and views directly. It
	 * is registered only between onResume and onPause.
	 */
	private static class ConversationReceiver extends BroadcastReceiver
	{
		// INSTANCE DATA //////////////////////////////////////////////////////

		private final LsiProductsActivity m_activity;


		// DEFAULT MEMBERS ////////////////////////////////////////////////////

		ConversationReceiver(LsiProductsActivity activity)
		{
			super();
			m_activity = activity;
		}


		// METHODS ////////////////////////////////////////////////////////////

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The reply comes in the BASE64_ZIP_BSON form the service sends it in. Only its first
			// message decides what happens next.
			GetConversationReply reply = (GetConversationReply) SerializationEngine.deserialize(
				AndroidUtils.getIntentStringExtra(intent, LanternService.conversationMessage),
				GetConversationReply.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
			// A null message map is treated as empty. The first message decides whether anything
			// happens.
			Map<String, ConversationMessage> mapMessages = CollectionUtils.makeNotNull(reply.getMessages());
			ConversationMessage message = (ConversationMessage) CollectionUtils.getFirst(mapMessages.values());
			// A push without any message is ignored, and the panel stays closed.
			if (message == null)
				return;

			// ADOPT THE ORDER'S CONVERSATION ////////////////////////////////

			ConversationView view = (ConversationView) m_activity.findViewById(R.id.conversationView);
			// A conversation whose topic is this order's id becomes the view's conversation, even
			// before loadConversation finishes.
			if (reply.getConversation() != null
				&& reply.getConversation().getTopic() == Conversation.ConversationTopic.ORDER_ID
				&& m_activity.m_order != null
				&& NullSafeUtils.isEqual(reply.getConversation().getTopicId(), m_activity.m_order.getId()))
				view.setConversation(reply.getConversation());

			// SEND TO SCREEN /////////////////////////////////////////////////

			// Messages are added only to the view's own conversation. The list follows them down
			// only if it was at the bottom before.
			if (view.getConversation() != null
				&& NullSafeUtils.isEqual(view.getConversation().getId(), message.getConversationId()))
			{
				// Checked before adding, because adding messages can move the list away from the
				// bottom.
				boolean bAtBottom = view.isAtBottom();
				view.addMessages(mapMessages.values());
				if (bAtBottom)
					view.scrollToBottom();
			}

			// Any message opens the conversation, even when none was added.
			m_activity.showConversation();
		}
	}
}
