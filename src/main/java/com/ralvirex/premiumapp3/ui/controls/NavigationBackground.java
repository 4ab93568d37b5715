package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvirex.premiumapp3.utils.Settings;

/**
 * The side menu's background, painted in the operator's navigation bar colour from the settings;
 * forceUIUpdate paints it again after the settings change.
 */
public class NavigationBackground extends View {
    public NavigationBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void forceUIUpdate() {
        if (Settings.getInstance() != null && Settings.getInstance().getTranslatedSettings() != null) {
            setBackgroundColor(Settings.getInstance().getTranslatedSettings().getNavigationBarBGColour());
        }
        invalidate();
    }
}
