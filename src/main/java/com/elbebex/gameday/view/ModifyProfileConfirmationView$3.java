package com.elbebex.gameday.view;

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
         // On success, 0 (View.VISIBLE) shows these two views. The pages move on 500 ms later, so
         // they stay on screen that long.
         this.view.findViewById(R.id.lsi_confirmed_icon).setVisibility(0);
         this.view.findViewById(R.id.lsi_confirmed_lbl).setVisibility(0);
         AndroidUtils.runOnUIThread(new ModifyProfileConfirmationView$3$1(this), 500L);
      } else {
         // On failure, the prompt's confirm has no action. If no LsiAbstractActivity is found, no
         // prompt appears.
         LsiAbstractActivity activity = (LsiAbstractActivity)AndroidUtils.getContext(this.view.getContext(), LsiAbstractActivity.class);
         if(activity != null) {
            PromptDialog dialog = new PromptDialog(activity.getString(R.string.title_phone_verification_failed), activity.getString(R.string.msg_verification_code_failed));
            dialog.setConfirm(activity.getString(17039370), null);
            dialog.show(activity.getFragmentManager(), "");
         }
      }

   }
}
