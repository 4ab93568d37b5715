package com.ralvirex.premiumapp3.ui.interfaces;

/**
 * Told when the back key is pressed while its screen is showing.
 */
public interface BackKeyPressedListener {
    void onBackKeyPressed();
}
