/*
 * Completion step of the name-only save: clears the progress message set before the request and
 * ends the page flow if the view still sits in a PageView.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;

class ModifyProfileView$2$2 implements Runnable {
   final ModifyProfileView$2 listener;

   ModifyProfileView$2$2(ModifyProfileView$2 listener) {
      this.listener = listener;
   }

   public void run() {
      AndroidUtils.getContext(this.listener.view.getContext(), LsiAbstractActivity.class).setProgressMessage(null);
      if(this.listener.view.getParent() instanceof PageView) {
         ((PageView)this.listener.view.getParent()).terminate();
      }

   }
}
