package com.elbebex.gameday.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.gameday.R;

class ModifyProfileConfirmationView$SmsReceiver extends BroadcastReceiver {
   final ModifyProfileConfirmationView view;

   ModifyProfileConfirmationView$SmsReceiver(ModifyProfileConfirmationView view) {
      this.view = view;
   }

   /**
    * SDK 19 and later use the platform helper. Older versions read the raw "pdus" extra, and if it
    * is missing, nothing happens.
    */
   public void onReceive(Context context, Intent intent) {
      SmsMessage[] smsMessages = null;

      if(Build.VERSION.SDK_INT >= 19) {
         smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
      } else {
         Object[] pdus = (Object[])intent.getExtras().get("pdus");
         if(pdus != null) {
            smsMessages = new SmsMessage[pdus.length];
            for(int i = 0; i < pdus.length; ++i) {
               smsMessages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
            }
         }
      }

      if(smsMessages != null) {
         // The parts of a long message are joined as sent (a part may end inside the code), and
         // the whole text is checked once. The sender is not checked: the app does not know the
         // number the codes come from.
         StringBuilder body = new StringBuilder();
         for(SmsMessage smsMessage : smsMessages) {
            body.append(smsMessage.getMessageBody());
         }

         // The verification code is the longest run of digits (the first of equal ones), so other
         // numbers in the text, like a help line written "816 555 0100", are not taken into it.
         String value = "";
         for(String run : body.toString().split("[^0-9]+")) {
            if(run.length() > value.length()) {
               value = run;
            }
         }

         // A text with no digits is skipped.
         if(NullSafeUtils.isNotEmpty(value)) {
            this.view.setText(R.id.lsi_confirmation_number, value);
            this.view.checkCode();
         }
      }

   }
}
