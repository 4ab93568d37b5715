package com.ralvirex.premiumapp3.ui.interfaces;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Watches a list's scroll state and tells the listener when a scroll that the user began (a touch scroll, with
 * its fling) comes to rest; the list's own smooth scrolls are not told.
 */
public class ListViewStateHandler implements AbsListView.OnScrollListener {
    private final OnScrollStateChangedListener mListener;

    private boolean mTouchScroll;

    public ListViewStateHandler(ListView listView, OnScrollStateChangedListener listener) {
        mListener = listener;
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mTouchScroll = true;
        } else if (scrollState == SCROLL_STATE_IDLE && mTouchScroll) {
            mTouchScroll = false;
            mListener.onScrollStopped(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
