package com.ralvirex.premiumapp3.ui.interfaces;

import android.widget.AbsListView;

/**
 * Told when a list stops scrolling.
 */
public interface OnScrollStateChangedListener {
    void onScrollStopped(AbsListView view);
}
