package com.ralvirex.premiumapp3.ui.fragments;

import android.support.v4.app.Fragment;

import com.ralvirex.premiumapp3.ui.PresentationController;

/**
 * Base of the pages of a screen's pager (the registration steps): a plain fragment that reaches the
 * screens through the PresentationController.
 */
public abstract class BaseChildFragment extends Fragment {
    protected PresentationController mPresentationController = PresentationController.getInstance();
}
