package com.ralvirex.premiumapp3.ui.interfaces;

import com.ralvirex.premiumapp3.ui.PresentationController;

/**
 * Adds a listener to the back key listeners of PresentationController for the life of its view;
 * cleanup removes it again.
 */
public class BackKeyPressedObserver {

    public BackKeyPressedObserver(BackKeyPressedListener listener) {
        PresentationController.getInstance().addBackKeyPressedListener(listener);
    }

    public void cleanup(BackKeyPressedListener listener) {
        PresentationController.getInstance().removeBackKeyPressedListener(listener);
    }
}
