/*
 * Handles the reply to submitting a new phone number. The page has already moved on when this
 * runs. An invalid or unsuccessful reply therefore opens a dialog whose OK sends the page view
 * back a page. Success shows nothing here.
 */
package com.elbebex.gameday.view;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

class ModifyProfileView$2$1 extends AbstractServiceResponseHandler {
   final ModifyProfileView$2 listener;

   ModifyProfileView$2$1(ModifyProfileView$2 listener) {
      this.listener = listener;
   }

   public void handleResponse(ServiceResponse response) {
      LsiAbstractActivity activity = AndroidUtils.getContext(this.listener.view.getContext(), LsiAbstractActivity.class);
      // Without a hosting LsiAbstractActivity, the failure is dropped silently.
      if(activity != null && (!response.isValid() || !((BasicReply)response.getPayload()).isSuccess())) {
         PromptDialog dialog = new PromptDialog(activity.getString(R.string.title_phone_verification_failed), activity.getString(R.string.msg_phone_update_failed));
         dialog.setConfirm(this.listener.view.getContext().getString(android.R.string.ok), new ModifyProfileView$2$1$1(this));
         dialog.show(activity.getFragmentManager(), "");
      }

   }
}
