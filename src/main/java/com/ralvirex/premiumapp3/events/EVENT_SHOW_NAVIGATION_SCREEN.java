package com.ralvirex.premiumapp3.events;

/**
 * A side menu item was chosen (PresentationController.SIDE_MENU_*).
 */
public class EVENT_SHOW_NAVIGATION_SCREEN {
    private final int menuItem;

    public EVENT_SHOW_NAVIGATION_SCREEN(int menuItem) {
        this.menuItem = menuItem;
    }

    public int getMenuItem() {
        return menuItem;
    }
}
