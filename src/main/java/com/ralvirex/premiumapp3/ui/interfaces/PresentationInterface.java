package com.ralvirex.premiumapp3.ui.interfaces;

import android.app.Activity;

/**
 * What PresentationController needs from the activity that shows the screens.
 */
public interface PresentationInterface {
    Activity getActivityContext();

    void lateCloseDown();
}
