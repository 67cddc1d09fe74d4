/*
 * Reformats the mobile number field as the user types and keeps the cursor after the characters
 * just entered. beforeTextChanged records how many characters PhoneUtils.clean keeps from the text
 * before the edit point. onTextChanged formats the new text, writes it back and places the cursor
 * from that count plus the kept characters typed.
 */
package com.elbebex.gameday.view;

import android.widget.EditText;

import com.elbebex.util.phone.PhoneUtils;

class PhoneNumberTextWatcher extends AbstractTextWatcher 
{
	final ProfileView profileView;
    final EditText tvMobile;
    
    private int iAfterDigit = 0;
    /**
     * Set while the watcher writes to the field itself, because setText fires these callbacks
     * again; the guard stops them from reformatting their own output.
     */
    private boolean manual = false;
    
    PhoneNumberTextWatcher (ProfileView profileViewLocal, EditText tvMobileLocal) 
    {
    	profileView = profileViewLocal;
    	tvMobile = tvMobileLocal;
    }
    
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	    if (!manual)
	    	iAfterDigit = PhoneUtils.clean (s.subSequence (0, start).toString()).length();
	}
	    
	@Override
	public void onTextChanged (CharSequence s, int start, int before, int count) 
	{
		int iDigit;
		
        if (!manual) 
        {
            String str = tvMobile.getText().toString();
            String sOutput;
            
            // When exactly one character was typed and text follows it, the characters after
            // the typed one are kept.
            if (count == 1 && str.length() > start + 1)
                sOutput = PhoneUtils.formatPartial (str.substring (0, start + 1) + str.substring (start + 1));
            else
                sOutput = PhoneUtils.formatPartial (str);
            
            if (!sOutput.equals (str)) 
            {
            	// If nothing survives cleaning, the field is emptied rather than left holding only
            	// formatting characters.
            	if (PhoneUtils.clean (str).isEmpty())
                {
            		manual = true;
                    tvMobile.setText ("");
                    manual = false;
                }
            	else {
            		iDigit = PhoneUtils.clean (s.subSequence (start, start + count).toString()).length();
            		
            		manual = true;
            		tvMobile.setText (sOutput);
                    manual = false;
                    
                    // Set selection based on pressed digit
                    tvMobile.setSelection (PhoneUtils.indexOfDigit (sOutput, iAfterDigit + iDigit) + 1);
            	}
            }
        }
	}
}
