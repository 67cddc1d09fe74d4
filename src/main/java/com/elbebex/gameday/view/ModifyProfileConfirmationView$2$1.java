/*
 * Middle step of the resend chain. It receives the customer's stored phone alias and sends it back
 * through putCustomerPhoneNumber, handing the next handler the job of reporting the outcome. An
 * invalid reply ends the chain silently, so no new code is requested.
 */
package com.elbebex.gameday.view;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

class ModifyProfileConfirmationView$2$1 extends AbstractServiceResponseHandler {
   final ModifyProfileConfirmationView$2 listener;

   ModifyProfileConfirmationView$2$1(ModifyProfileConfirmationView$2 listener) {
      this.listener = listener;
   }

   public void handleResponse(ServiceResponse response) {
      if(response.isValid()) {
         // The payload is cast to CustomerAlias, so a valid reply must carry one.
         String alias = ((CustomerAlias)response.getPayload()).getAlias();
         // Re-submitting the current number triggers a new verification code
         AndroidUtils.getServiceProxy(this.listener.context).putCustomerPhoneNumber(alias, false, new ModifyProfileConfirmationView$2$1$1(this));
      }

   }
}
