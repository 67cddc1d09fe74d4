/*
 * Click listener of the profile form's next button. It checks the first name, the last name and
 * the mobile number in that order, and stops at the first problem with a toast and focus on that
 * field. A valid form takes one of two paths. An unchanged, verified number only updates the name
 * and ends the flow. Any other number updates the name, advances to the next page and submits the
 * number for verification.
 */
package com.elbebex.gameday.view;

import android.view.View;
import android.widget.EditText;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.phone.PhoneUtils;

class ModifyProfileView$2 implements View.OnClickListener {
   final ModifyProfileView view;
   final EditText firstNameView;
   final EditText lastNameView;
   final EditText mobileView;

   ModifyProfileView$2(ModifyProfileView view, EditText firstNameView, EditText lastNameView, EditText mobileView) {
      this.view = view;
      this.firstNameView = firstNameView;
      this.lastNameView = lastNameView;
      this.mobileView = mobileView;
   }

   public void onClick(View clickedView) {
      String firstName = this.firstNameView.getText().toString();
      String lastName = this.lastNameView.getText().toString();
      // The cleaned value is what gets validated, compared with the stored alias and submitted.
      String mobile = PhoneUtils.clean(this.mobileView.getText().toString());
      if(firstName.isEmpty()) {
         AndroidUtils.showToast(this.view.getContext(), R.string.toast_first_last_name_required);
         this.firstNameView.requestFocus();
      } else if(lastName.isEmpty()) {
         AndroidUtils.showToast(this.view.getContext(), R.string.toast_first_last_name_required);
         this.lastNameView.requestFocus();
      } else if(!PhoneUtils.isValid(mobile)) {
         AndroidUtils.showToast(this.view.getContext(), R.string.toast_mobile_number_invalid);
         this.mobileView.requestFocus();
      } else {
         // An already verified, unchanged number only needs the name update
         if(this.view.m_customerPhone != null && this.view.m_customerPhone.isVerified() && NullSafeUtils.isEqual(this.view.m_customerPhone.getAlias(), mobile)) {
            LsiAbstractActivity activity = AndroidUtils.getContext(this.view.getContext(), LsiAbstractActivity.class);
            // The progress message stays on screen until the completion runnable clears it.
            activity.setProgressMessage(R.string.progress_saving_name);
            AndroidUtils.getServiceProxy(this.view.getContext()).updateCustomerName(firstName, lastName, new ModifyProfileView$2$2(this));
         } else {
            // No handler is passed, so a failed name update on this path is not reported.
            AndroidUtils.getServiceProxy(this.view.getContext()).updateCustomerName(firstName, lastName, null);
            // The page advances before the number request is sent, so its reply arrives while the
            // next page is showing.
            if(this.view.getParent() instanceof PageView) {
               ((PageView)this.view.getParent()).nextPage();
            }

            // The false argument is the same one the resend chain passes when it re-submits a
            // number.
            AndroidUtils.getServiceProxy(this.view.getContext()).putCustomerPhoneNumber(mobile, false, new ModifyProfileView$2$1(this));
         }

      }
   }
}
