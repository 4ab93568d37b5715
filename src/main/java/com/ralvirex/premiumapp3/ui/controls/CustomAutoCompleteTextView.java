package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The app's auto-complete text field, drawn with the platform font. It can select a digit range
 * found in its text, and it tells a listener about the back key pressed while the keyboard is up.
 */
public class CustomAutoCompleteTextView extends android.support.v7.widget.AppCompatAutoCompleteTextView {
    private BackKeyPressedListener mBackKeyListener;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackKeyListener(BackKeyPressedListener listener) {
        mBackKeyListener = listener;
    }

    public void setSelection(Utility.FirstAndLastResult range) {
        setSelection(range.firstDigitIndex, range.lastDigitIndex);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mBackKeyListener != null) {
            mBackKeyListener.onBackKeyPressed();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
