package com.ralvirex.premiumapp3.ui.controls;

import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

/**
 * Opens, closes and locks the side menu drawer; a back press first closes an open drawer.
 */
public class DrawerManager {
    private DrawerLayout mDrawerLayout;
    private DrawerRecyclerView mDrawerRecyclerView;
    private final Handler mHandler = new Handler();

    public void setup(DrawerLayout drawerLayout, DrawerRecyclerView drawerRecyclerView) {
        mDrawerLayout = drawerLayout;
        mDrawerRecyclerView = drawerRecyclerView;
    }

    public DrawerRecyclerView getDrawerRecyclerView() {
        return mDrawerRecyclerView;
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    public void lock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void lockDrawerDelayed(int millis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lock();
            }
        }, millis);
    }

    public boolean willWeConsumeBackPressedEvent() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Closes the drawer when it is open; returns whether the back press was used up doing so.
     */
    public boolean onBackPressed() {
        if (willWeConsumeBackPressedEvent()) {
            closeDrawer();
            return true;
        }
        return false;
    }
}
