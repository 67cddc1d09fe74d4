package com.elbebex.gameday.activity;

import com.elbebex.gameday.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.creditcard.CardType;
import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.gameday.config.LanternConfig;
import com.elbebex.gameday.dialog.CVVDialog;
import com.elbebex.gameday.payment.PaymentRequest;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.ICVVListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.draw.ColorUtils;

/**
 * Card screen of CreditCardPaymentProcessor. It gets the PaymentRequest as an extra and pays its
 * order, gratuity included, either with a card entered here (number, expiry month and year, CVV)
 * or with the customer's stored card and its CVV. The CompletePaymentRequest goes back as the
 * result extra; finishing without one means the payment was cancelled.
 */
public class LsiCreditCardActivity extends LsiAbstractActivity implements ICVVListener
{
	// INSTANCE DATA //////////////////////////////////////////////////////////

	PaymentRequest m_request;
	LanternServiceProxy m_serviceProxy;
	MaskedCreditCard m_storedCard;


	// PUBLIC METHODS /////////////////////////////////////////////////////////

	@Override
	public int getPrimaryColor()
	{
		return getPrimaryColor(m_request != null ? m_request.getTeam() : null);
	}


	@Override
	public void onCVVEntered(String cvv)
	{
		// PAY WITH THE STORED CARD ///////////////////////////////////////////

		finishWith(new CompletePaymentRequest(createPayment(), m_storedCard.getId(), cvv));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lsi_activity_credit_card);

		// GET INTENT DATA ////////////////////////////////////////////////////

		m_request = AndroidUtils.getExtraObject(getIntent(), PaymentRequest.class);
		// Without an order there is nothing to pay, which the caller sees as a cancel.
		if (m_request == null || m_request.getOrder() == null)
		{
			finish();
			return;
		}

		// BIND SERVICE ///////////////////////////////////////////////////////

		m_serviceProxy = new LanternServiceProxy(this);

		// ORDER //////////////////////////////////////////////////////////////

		((TextView) findViewById(R.id.lsi_recipient)).setText(m_request.getRecipient());
		((TextView) findViewById(R.id.lsi_total)).setText(CurrencyUtils.toDollars(amount()));

		// STORED CARD ////////////////////////////////////////////////////////

		final Button btnStoredCard = (Button) findViewById(R.id.lsi_pay_with_existing_cc);
		styleButton(btnStoredCard);
		btnStoredCard.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The stored card is charged only with its CVV, asked for here.
				CVVDialog dialog = new CVVDialog();
				dialog.setListener(LsiCreditCardActivity.this);
				dialog.show(getFragmentManager(), "");
			}
		});
		// The button shows only once the customer turns out to have a stored card.
		m_serviceProxy.getCreditCard(new AbstractServiceResponseHandler<MaskedCreditCard>()
		{
			@Override
			public void handleResponse(ServiceResponse<MaskedCreditCard> response)
			{
				if (response.isValid() && !isShuttingDown())
				{
					m_storedCard = response.getPayload();
					btnStoredCard.append(" " + m_storedCard.getMaskedNumber());
					btnStoredCard.setVisibility(View.VISIBLE);
				}
			}
		});

		// CARD ENTRY /////////////////////////////////////////////////////////

		Button btnCard = (Button) findViewById(R.id.lsi_pay_with_cc);
		styleButton(btnCard);
		btnCard.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				payWithEnteredCard();
			}
		});
	}


	@Override
	protected void onDestroy()
	{
		// UNBIND SERVICE /////////////////////////////////////////////////////

		if (m_serviceProxy != null)
			m_serviceProxy.shutdown();

		// SUPER /////////////////////////////////////////////////////////////

		super.onDestroy();
	}


	// PRIVATE METHODS ////////////////////////////////////////////////////////

	/**
	 * The order total plus the site's standard gratuity, in cents, as the products screen shows it.
	 * A total of 2000 with a gratuity of 300 charges 2300.
	 */
	private long amount()
	{
		long total = m_request.getOrder().total();
		return m_request.getSite() != null ? total + m_request.getSite().standardGratuity(total)
			: total;
	}


	/**
	 * The payment for the request's order, by its customer, in the charge environment that
	 * Lantern.initialize saved.
	 */
	private Payment createPayment()
	{
		Order order = m_request.getOrder();
		LanternConfig config = (LanternConfig) BsonSerializer.fromDocument(
			PreferenceUtil.getDocument(PreferenceUtil.PrefName.CLIENT_CONFIG, this), LanternConfig.class);

		Payment payment = new Payment();
		payment.setOrderId(order.getId());
		payment.setCustomerId(order.getCustomerId());
		payment.setOrgId(order.getOrganizationId());
		payment.setSiteId(order.getSiteId());
		payment.setAmount(amount());
		payment.setTax(order.tax());
		if (config != null)
			payment.setChargeEnvironment(config.getChargeEnvironment());
		return payment;
	}


	private void finishWith(CompletePaymentRequest request)
	{
		setResult(RESULT_OK, AndroidUtils.putExtraObject(new Intent(), request));
		finish();
	}


	/**
	 * Checks the entered card before it is sent: a number of a known card type (spaces and dashes
	 * are ignored), a month from 1 to 12 with a two- or four-digit year (27 is 2027), and a CVV.
	 * Each failed check shows its message and keeps the screen open.
	 */
	private void payWithEnteredCard()
	{
		String sNumber = ((TextView) findViewById(R.id.lsi_card_number)).getText().toString()
			.replaceAll("[ -]", "");
		String sMonth = ((TextView) findViewById(R.id.lsi_expire_month)).getText().toString().trim();
		String sYear = ((TextView) findViewById(R.id.lsi_expire_year)).getText().toString().trim();
		String sCVV = ((TextView) findViewById(R.id.lsi_cvv)).getText().toString().trim();

		if (CardType.detect(sNumber) == null)
		{
			AndroidUtils.showToast(this, R.string.ERR_ENTERCARDNUMBER);
			return;
		}

		int iMonth = sMonth.matches("[0-9]{1,2}") ? Integer.parseInt(sMonth) : 0;
		int iYear = sYear.matches("[0-9]{2}|[0-9]{4}") ? Integer.parseInt(sYear) : 0;
		if (iMonth < 1 || iMonth > 12 || iYear == 0)
		{
			AndroidUtils.showToast(this, R.string.ERR_ENTEREXPIRATION);
			return;
		}

		if (!sCVV.matches("[0-9]{3,4}"))
		{
			AndroidUtils.showToast(this, R.string.ERR_ENTERSECURITYNUMBER);
			return;
		}

		CreditCard creditCard = new CreditCard();
		creditCard.setNumber(sNumber);
		creditCard.setExpireMonth(iMonth);
		creditCard.setExpireYear(iYear < 100 ? 2000 + iYear : iYear);

		ManualEntryCreditCard card = new ManualEntryCreditCard();
		card.setCreditCard(creditCard);
		card.setCVV(sCVV);

		finishWith(new CompletePaymentRequest(createPayment(), card));
	}


	private void styleButton(Button button)
	{
		AndroidUtils.setBackground(button, AndroidUtils.roundedDrawable(getPrimaryColor(), 5));
		button.setTextColor(ColorUtils.getContrastingColor(getPrimaryColor()));
		button.setTypeface(AndroidUtils.getLatoLight(this));
	}
}
