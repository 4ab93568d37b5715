package com.ralvirex.premiumapp3.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;

/**
 * The activity that shows the screens: PresentationController reaches its fragment manager, action
 * bar, toolbar and dimmer state through this type.
 */
public abstract class PresentationActivity extends AppCompatActivity {
    public abstract Toolbar getToolbar();

    public abstract EVENT_PROGRESS_VIEW.Status getDimmerPanelStatus();
}
