package com.ralvirex.premiumapp3.ui.datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu: one item per name, in PresentationController.SIDE_MENU_* order, each with a count
 * (shown as a bubble when above 0) and a visibility.
 */
public class MenuItems {

    public static class Item {
        private final int mIndex;
        private final String mName;
        private int mNumber;
        private boolean mVisible = true;

        Item(int index, String name) {
            mIndex = index;
            mName = name;
        }

        public int getIndex() {
            return mIndex;
        }

        public String getName() {
            return mName;
        }

        public int getNumber() {
            return mNumber;
        }

        public void setNumber(int number) {
            mNumber = number;
        }
    }

    private final List<Item> mItems = new ArrayList<>();

    public MenuItems(List<String> names) {
        for (int i = 0; i < names.size(); i++) {
            mItems.add(new Item(i, names.get(i)));
        }
    }

    public Item getItem(int index) {
        return mItems.get(index);
    }

    public void setItemVisibility(int index, boolean visible) {
        mItems.get(index).mVisible = visible;
    }

    /**
     * The items to show, in menu order.
     */
    public List<Item> getVisibleItems() {
        List<Item> visible = new ArrayList<>();
        for (Item item : mItems) {
            if (item.mVisible) {
                visible.add(item);
            }
        }
        return visible;
    }
}
