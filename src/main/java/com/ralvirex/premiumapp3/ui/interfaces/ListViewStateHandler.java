package com.ralvirex.premiumapp3.ui.interfaces;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Watches a list's scroll state and tells the listener each time the list comes to rest.
 */
public class ListViewStateHandler implements AbsListView.OnScrollListener {
    private final OnScrollStateChangedListener mListener;

    public ListViewStateHandler(ListView listView, OnScrollStateChangedListener listener) {
        mListener = listener;
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            mListener.onScrollStopped(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
