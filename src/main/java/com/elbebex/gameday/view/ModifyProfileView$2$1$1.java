/*
 * OK action of the failed-number dialog: if the view still sits in a PageView, it goes back one
 * page so the number can be entered again.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.view.page.PageView;

class ModifyProfileView$2$1$1 implements Runnable {
   final ModifyProfileView$2$1 handler;

   ModifyProfileView$2$1$1(ModifyProfileView$2$1 handler) {
      this.handler = handler;
   }

   public void run() {
      if(this.handler.listener.view.getParent() instanceof PageView) {
         ((PageView)this.handler.listener.view.getParent()).previousPage();
      }

   }
}
