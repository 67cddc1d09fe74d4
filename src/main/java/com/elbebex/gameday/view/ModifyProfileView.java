/*
 * The profile form page, with first name, last name and mobile number fields and a next button.
 * init attaches the formatting watcher to the mobile field and gives the button a listener that
 * reads the fields only at click time. setCustomer then fills the fields and stores the customer's
 * phone alias. The listener compares that alias with the entered number to choose between a
 * name-only save and a new verification.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyProfileView extends LinearLayout {
   private Customer m_customer;
   /**
    * Package-private so the click listener can read it; when it is null, the listener always takes
    * the verification path.
    */
   CustomerAlias m_customerPhone;

   public ModifyProfileView(Context context) {
      super(context);
      this.init(context);
   }

   public ModifyProfileView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context);
   }

   @SuppressLint("NewApi")
   public ModifyProfileView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.init(context);
   }

   protected void init(Context context) {
      ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lsi_modify_profile_view, this);
      AndroidUtils.setLatoLight(this, R.id.lsi_name_lbl);
      AndroidUtils.setLatoLight(this, R.id.lsi_first_name);
      AndroidUtils.setLatoLight(this, R.id.lsi_last_name);
      AndroidUtils.setLatoLight(this, R.id.lsi_mobile_lbl);
      AndroidUtils.setLatoLight(this, R.id.lsi_mobile);
      EditText tvFirstName = (EditText)this.findViewById(R.id.lsi_first_name);
      EditText tvLastName = (EditText)this.findViewById(R.id.lsi_last_name);
      EditText tvMobile = (EditText)this.findViewById(R.id.lsi_mobile);
      // The watcher gets the field itself so it can rewrite both the text and the cursor.
      tvMobile.addTextChangedListener(new ModifyProfileView$1(this, tvMobile));
      View actionView = this.findViewById(R.id.lsi_next);
      Map<ButtonDrawable.Padding, Integer> paddingMap = new HashMap<>();
      paddingMap.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);
      // Pick the button image that contrasts with the primary color
      int imageResId = ColorUtils.isBright(AndroidUtils.getPrimaryColor(this.getContext())) ? R.drawable.next_arrow_dark : R.drawable.next_arrow_light;

      ButtonDrawable buttonDrawable = new ButtonDrawable(BitmapFactory.decodeResource(this.getResources(), imageResId), AndroidUtils.getPrimaryColor(context), context.getString(R.string.button_next), null, AndroidUtils.getLatoLight(context), 20, paddingMap, true);
      AndroidUtils.setBackground(actionView, buttonDrawable);
      // The listener keeps the three fields and reads them only on click, so the values filled in
      // later by setCustomer, or edited by the user, are the ones checked.
      actionView.setOnClickListener(new ModifyProfileView$2(this, tvFirstName, tvLastName, tvMobile));
   }

   /**
    * Must be called after construction with a non-null customer, because its names are read
    * directly.
    */
   public void setCustomer(Customer customer, CustomerAlias customerPhone) {
      this.m_customer = customer;
      this.m_customerPhone = customerPhone;
      TextView nameView = AndroidUtils.findView(this, R.id.lsi_first_name, TextView.class);
      nameView.setText(customer.getFirstName());
      if(NullSafeUtils.isEmpty(customer.getFirstName())) {
         nameView.requestFocus();
      }

      nameView = AndroidUtils.findView(this, R.id.lsi_last_name, TextView.class);
      nameView.setText(customer.getLastName());
      if(NullSafeUtils.isEmpty(customer.getLastName())) {
         // If both names are empty, this later request takes focus, so the last name field ends up
         // focused.
         nameView.requestFocus();
      }

      if(this.m_customerPhone != null) {
         // A stored alias is shown formatted whether or not it is verified.
         AndroidUtils.setText(this, R.id.lsi_mobile, PhoneUtils.format(this.m_customerPhone.getAlias()));
      } else {
         // Fall back to the device's own number
         TelephonyManager telephonyManager = (TelephonyManager)this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
         // Without a telephony service, the mobile field keeps whatever the layout gave it.
         if(telephonyManager != null) {
            AndroidUtils.setText(this, R.id.lsi_mobile, PhoneUtils.format(telephonyManager.getLine1Number()));
         }
      }

   }
}
