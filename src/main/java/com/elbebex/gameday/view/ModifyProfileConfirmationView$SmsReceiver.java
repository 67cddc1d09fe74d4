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
         // Each message part is handled on its own. Every part with digits overwrites the input
         // and starts a new check.
         for(SmsMessage smsMessage : smsMessages) {
            // Treat the digits of the message as the verification code
            String value = smsMessage.getMessageBody().replaceAll("[^0-9]", "");

            // A body like "Code 12-34" yields "1234". A body with no digits is skipped.
            if(NullSafeUtils.isNotEmpty(value)) {
               this.view.setText(R.id.lsi_confirmation_number, value);
               this.view.checkCode();
            }
         }
      }

   }
}
