package com.elbebex.gameday.view;

import com.elbebex.gameday.view.page.PageView;

class ModifyProfileConfirmationView$3$1 implements Runnable {
   final ModifyProfileConfirmationView$3 handler;

   ModifyProfileConfirmationView$3$1(ModifyProfileConfirmationView$3 handler) {
      this.handler = handler;
   }

   /**
    * Does nothing if the view is no longer inside a PageView when the delay ends. As the last page
    * (ProfileDialog) it ends the flow; before the contacts page (StartChatDialog) it moves on.
    */
   public void run() {
      if(this.handler.view.getParent() instanceof PageView) {
         ((PageView)this.handler.view.getParent()).nextPage();
      }

   }
}
