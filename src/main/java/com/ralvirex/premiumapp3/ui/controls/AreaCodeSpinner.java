/*
 * A spinner for area codes whose setSelectedIndex just forwards to setSelection, so the index is a
 * position in the spinner's adapter.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drop-down of telephone area codes.
 */
public class AreaCodeSpinner extends android.support.v7.widget.AppCompatSpinner {
    public AreaCodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedIndex(int index) {
        setSelection(index);
    }
}
