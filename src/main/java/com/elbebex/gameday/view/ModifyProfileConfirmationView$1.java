/*
 * Click listener for the confirmation page's next button; each click sends the entered code
 * through checkCode.
 */
package com.elbebex.gameday.view;

import android.view.View;

class ModifyProfileConfirmationView$1 implements View.OnClickListener {
   final ModifyProfileConfirmationView view;

   ModifyProfileConfirmationView$1(ModifyProfileConfirmationView view) {
      this.view = view;
   }

   public void onClick(View clickedView) {
      this.view.checkCode();
   }
}
