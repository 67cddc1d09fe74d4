/*
 * Asks for a card CVV in a dialog with no title and passes the typed value to an ICVVListener.
 * Both the Continue button and the keyboard's Done action go through submit(), which ignores empty
 * input and otherwise notifies the listener and closes the dialog. setListener must therefore be
 * called before a submit can succeed. The entry field takes focus, and the soft keyboard is opened
 * shortly after the view is built.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.ICVVListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class CVVDialog extends DialogFragment
{
    private ICVVListener m_listener = null;

    public CVVDialog() {
    }

    /**
     * Returns true only when text was sent to the listener and the dialog closed, so callers can
     * tell an empty entry apart from a submission.
     */
    final boolean submit() {
        TextView  tv = (TextView)getView().findViewById(R.id.cvv_entry);
        if (!NullSafeUtils.isEmpty(tv.getText().toString())) {
            m_listener.onCVVEntered(tv.getText().toString());
            dismiss();
            return (true);
        }
        return (false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Dialog dlg = super.onCreateDialog(savedInstance);
        // requestFeature must run before the window's content is set, so it belongs here rather
        // than in onCreateView.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return (dlg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.dialog_cvv_layout, container);
        Typeface tHelveticaNeueRigular = AndroidUtils.getLatoLight(getActivity());
        TextView tvCvvInstructions = (TextView) view.findViewById(R.id.cvv_instructions);
        tvCvvInstructions.setTypeface(tHelveticaNeueRigular);
        final EditText tvCvvNumber = (EditText) view.findViewById(R.id.cvv_entry);
        tvCvvNumber.setTypeface(tHelveticaNeueRigular);
        Button btnCvvContinue = (Button) view.findViewById(R.id.cvv_continue);
        // The button is filled with the activity's primary color at corner radius 5, and its text
        // uses a contrasting color so it stays readable on that fill.
        AndroidUtils.setBackground(btnCvvContinue,
                AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
        btnCvvContinue.setTypeface(tHelveticaNeueRigular);
        btnCvvContinue.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
        btnCvvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        final TextView tv = tvCvvNumber;

        tvCvvNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done hides the keyboard first; when submit() rejects empty input, the false
                // return leaves the action to default handling.
                if (i == (EditorInfo.IME_ACTION_DONE)) {
                    ((InputMethodManager)(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).
                            hideSoftInputFromWindow(tv.getWindowToken(), 0);
                    if (submit()) {
                        return (true);
                    }
                }
                return (false);
            }
        });

        tvCvvNumber.requestFocus();

        // The 100 ms delay gives the focused field time to attach before the keyboard is
        // requested.
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(tv, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        return (view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the listener so the dialog holds no reference to it once closed.
        m_listener = null;
        super.onDismiss(dialog);
    }

    public void setListener(ICVVListener listener) { m_listener = listener; }

}
