/*
 * Text watcher on the mobile field. After each edit it reformats the whole text with
 * PhoneUtils.formatPartial, and if that changes the text, writes it back and restores the cursor.
 * The cursor position is counted in cleaned characters: beforeTextChanged records how many lie
 * before the edit, and onTextChanged uses that count, so the two calls must pair up for each edit.
 */
package com.elbebex.gameday.view;

import android.widget.EditText;

import com.elbebex.util.phone.PhoneUtils;

// Formats the mobile number while typing and keeps the cursor after the same digit
class ModifyProfileView$1 extends AbstractTextWatcher {
   final ModifyProfileView view;
   final EditText mobileView;
   /**
    * Length of the cleaned text before the edit point, measured before the change is applied.
    */
   private int iAfterDigit = 0;
   /**
    * Set around each setText below, because setText fires this watcher again; while it is set both
    * callbacks do nothing, so the write-back does not recurse.
    */
   private boolean manual = false;

   ModifyProfileView$1(ModifyProfileView view, EditText mobileView) {
      this.view = view;
      this.mobileView = mobileView;
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      if(!this.manual) {
         this.iAfterDigit = PhoneUtils.clean(text.subSequence(0, start).toString()).length();
      }

   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      if(!this.manual) {
         String current = this.mobileView.getText().toString();
         String formatted;
         // When a single character is typed before the end, the characters after it are
         // kept. For "12345" with start 1, this gives "12" + "345".
         if(count == 1 && current.length() > start + 1) {
            formatted = PhoneUtils.formatPartial(current.substring(0, start + 1) + current.substring(start + 1));
         } else {
            formatted = PhoneUtils.formatPartial(current);
         }

         if(!formatted.equals(current)) {
            // If nothing survives cleaning, the field is emptied rather than left holding
            // formatting alone.
            if(PhoneUtils.clean(current).isEmpty()) {
               this.manual = true;
               this.mobileView.setText("");
               this.manual = false;
            } else {
               this.manual = true;
               this.mobileView.setText(formatted);
               this.manual = false;
               int insertedDigits = PhoneUtils.clean(text.subSequence(start, start + count).toString()).length();
               // The cursor lands just after the character PhoneUtils.indexOfDigit returns for the
               // kept count plus the digits inserted, for example a count of 4 when 3 preceded the
               // edit and one digit was typed.
               this.mobileView.setSelection(PhoneUtils.indexOfDigit(formatted, this.iAfterDigit + insertedDigits) + 1);
            }
         }
      }

   }
}
