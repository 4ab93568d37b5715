package com.ralvirex.premiumapp3.ui.interfaces;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A screen fragment builds its own transaction to be shown and knows how to remove itself.
 */
public interface ParameterInterface {
    FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager);

    void removeFragment(FragmentManager fragmentManager);
}
