/*
 * A page where the user enters the code texted to their phone. init wires the next button to
 * checkCode and the resend button to the fetch-and-resubmit chain. It also registers an SMS
 * receiver that writes the code into the field and calls checkCode itself. The reply handler then
 * either advances the enclosing page view or shows a failure dialog. Because the receiver is
 * registered on the application context, shutdown has to be called when the page is discarded.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyProfileConfirmationView extends LinearLayout
{
    /**
     * Created and registered in init; it keeps a reference to this view until shutdown unregisters
     * it.
     */
    private ModifyProfileConfirmationView$SmsReceiver m_receiver;

    public ModifyProfileConfirmationView(Context context)
    {
        super(context);
        init(context);
    }

    public ModifyProfileConfirmationView(Context context,
            AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public ModifyProfileConfirmationView(Context context,
            AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Package-private so the click listener and the SMS receiver can call it; it sends the field's
     * current text as it stands, even when empty.
     */
    final void checkCode()
    {
        AndroidUtils.getServiceProxy(getContext()).checkVerificationCode(getText(R.id.lsi_confirmation_number), new ModifyProfileConfirmationView$3(this));
    }

    private String getText(int viewId)
    {
        TextView textView = (TextView) findViewById(viewId);
        return textView.getText().toString();
    }

    /**
     * The SMS receiver uses this to put the extracted digits into the code field before it calls
     * checkCode.
     */
    final void setText(int viewId, String text)
    {
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(text);
    }

    protected void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls that follow can find them.
        inflater.inflate(R.layout.lsi_modify_profile_confirmation_view, this);

        AndroidUtils.setLatoLight(this, R.id.lsi_status_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_confirmation_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_confirmation_number);
        AndroidUtils.setLatoLight(this, R.id.lsi_confirmed_lbl);

        View actionView = findViewById(R.id.lsi_next);
        Map<ButtonDrawable.Padding,Integer> drawablePaddingMap = new HashMap<>();
        drawablePaddingMap.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);

        // Pick the button image that contrasts with the primary color
        int imageResId = (ColorUtils.isBright(AndroidUtils.getPrimaryColor(getContext()))) ? R.drawable.next_arrow_dark : R.drawable.next_arrow_light;

        ButtonDrawable buttonDrawable = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), imageResId),
                AndroidUtils.getPrimaryColor(context),
                context.getString(R.string.button_next),
                null,
                AndroidUtils.getLatoLight(context),
                20,
                drawablePaddingMap,
                true);

        AndroidUtils.setBackground(actionView, buttonDrawable);

        actionView.setOnClickListener(new ModifyProfileConfirmationView$1(this));

        View acknowledgeView = findViewById(R.id.lsi_resend);

        // The resend button gets only text: no image and no padding map.
        buttonDrawable = new ButtonDrawable(null,
                AndroidUtils.getPrimaryColor(context),
                context.getString(R.string.button_resend_code),
                null,
                AndroidUtils.getLatoLight(context),
                14,
                null,
                true);

        AndroidUtils.setBackground(acknowledgeView, buttonDrawable);
        acknowledgeView.setOnClickListener(new ModifyProfileConfirmationView$2(this, context));

        // Listen for incoming SMS so the verification code can be filled in automatically
        m_receiver = new ModifyProfileConfirmationView$SmsReceiver(this);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 puts this receiver ahead of lower-priority receivers of the SMS broadcast.
        filter.setPriority(1000);

        // Only broadcasters holding BROADCAST_SMS can deliver to the receiver, and the null
        // handler makes onReceive run on the main thread, where it changes views.
        getContext().getApplicationContext().registerReceiver(m_receiver, filter, android.Manifest.permission.BROADCAST_SMS, null);
    }

    public void shutdown()
    {
        // Uses the same application context as the registration in init, so the registered
        // receiver is the one removed.
        AndroidUtils.unregisterReceiver(getContext().getApplicationContext(), m_receiver);
    }
}
