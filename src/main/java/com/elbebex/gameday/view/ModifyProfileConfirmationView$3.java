/*
 * Handles the service's answer to a code sent by checkCode. A valid, successful reply shows the
 * confirmed icon and label, then schedules a runnable on the UI thread that advances the enclosing
 * page view. Any other reply, invalid or unsuccessful, opens a verification-failed prompt instead.
 */
package com.elbebex.gameday.view;

import android.view.View;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

class ModifyProfileConfirmationView$3 extends AbstractServiceResponseHandler {
   final ModifyProfileConfirmationView view;

   ModifyProfileConfirmationView$3(ModifyProfileConfirmationView view) {
      this.view = view;
   }

   public void handleResponse(ServiceResponse response) {
      if(response.isValid() && ((BasicReply)response.getPayload()).isSuccess()) {
         // On success, these two views are shown. The pages move on 500 ms later, so
         // they stay on screen that long.
         this.view.findViewById(R.id.lsi_confirmed_icon).setVisibility(View.VISIBLE);
         this.view.findViewById(R.id.lsi_confirmed_lbl).setVisibility(View.VISIBLE);
         AndroidUtils.runOnUIThread(new ModifyProfileConfirmationView$3$1(this), 500L);
      } else {
         // The dialog needs the hosting LsiAbstractActivity; when the view's context does not
         // resolve to one, the failure is not shown at all.
         LsiAbstractActivity activity = AndroidUtils.getContext(this.view.getContext(), LsiAbstractActivity.class);
         if(activity != null) {
            PromptDialog dialog = new PromptDialog(activity.getString(R.string.title_phone_verification_failed), activity.getString(R.string.msg_verification_code_failed));
            // The OK button has no action, so the user stays on this page to retry or resend.
            dialog.setConfirm(activity.getString(android.R.string.ok), null);
            dialog.show(activity.getFragmentManager(), "");
         }
      }

   }
}
