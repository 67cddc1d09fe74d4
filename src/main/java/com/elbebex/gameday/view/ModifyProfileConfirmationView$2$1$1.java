/*
 * Last step of the resend chain. It handles the reply to re-submitting the stored phone number and
 * shows the code-resent toast only when that reply is both valid and successful. The toast reaches
 * the context through the listener chain back to the view. Any failure shows nothing.
 */
package com.elbebex.gameday.view;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

class ModifyProfileConfirmationView$2$1$1 extends AbstractServiceResponseHandler {
   final ModifyProfileConfirmationView$2$1 handler;

   ModifyProfileConfirmationView$2$1$1(ModifyProfileConfirmationView$2$1 handler) {
      this.handler = handler;
   }

   public void handleResponse(ServiceResponse response) {
      if(response.isValid() && ((BasicReply)response.getPayload()).isSuccess()) {
         AndroidUtils.showToast(this.handler.listener.view.getContext(), R.string.toast_code_resent);
      }

   }
}
