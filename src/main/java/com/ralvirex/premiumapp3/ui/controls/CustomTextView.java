package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's a text view; the layouts name it, and it draws with the platform font.
 */
public class CustomTextView extends android.support.v7.widget.AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
