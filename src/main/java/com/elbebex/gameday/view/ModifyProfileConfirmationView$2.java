/*
 * Click listener for the resend button: it first asks the service for the customer's stored phone
 * number, and the handler chain re-submits that number.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.view.View;

import com.elbebex.gameday.util.AndroidUtils;

class ModifyProfileConfirmationView$2 implements View.OnClickListener {
   final ModifyProfileConfirmationView view;
   /**
    * The context captured at construction, not the view's own, is what reaches the service proxy
    * here and in the next handler.
    */
   final Context context;

   ModifyProfileConfirmationView$2(ModifyProfileConfirmationView view, Context context) {
      this.view = view;
      this.context = context;
   }

   public void onClick(View clickedView) {
      AndroidUtils.getServiceProxy(this.context).getCustomerPhoneNumber(new ModifyProfileConfirmationView$2$1(this));
   }
}
