package com.ralvirex.premiumapp3.feeddata;

import android.view.View;

/**
 * A row of the flight search results (an airline or a flight): the text to filter on, the row
 * layout and view type, and how it fills that layout.
 */
public interface BoundData {
    String filterText();

    void writeData(View layout);

    int getViewResource();

    int getViewType();
}
