package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The title of the action bar, whether the bar holds the search field, and whether it shows back instead of the menu. It posts itself on the bus when created.
 */
public class EVENT_SET_ACTION_BAR_TITLE {
    private final String actionBarTitle;
    private final boolean search;
    private final boolean showBack;

    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle) {
        this(true, actionBarTitle, false);
    }

    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle, boolean search) {
        this(true, actionBarTitle, search);
    }

    public EVENT_SET_ACTION_BAR_TITLE(boolean showBack, String actionBarTitle) {
        this(showBack, actionBarTitle, false);
    }

    private EVENT_SET_ACTION_BAR_TITLE(boolean showBack, String actionBarTitle, boolean search) {
        this.actionBarTitle = actionBarTitle;
        this.search = search;
        this.showBack = showBack;
        ApplicationInstance.mBus.post(this);
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    public boolean isSearch() {
        return search;
    }

    public boolean showBack() {
        return showBack;
    }
}
