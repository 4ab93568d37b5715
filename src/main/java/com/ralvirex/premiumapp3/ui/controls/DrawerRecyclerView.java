/*
 * Lists the visible entries of a MenuItems vertically through its own adapter, which reads a
 * private copy of those entries. The copy is taken only in setElements, so it must be called again
 * whenever visibility or counts change. A tap closes the drawer through the
 * PresentationController. It then either opens the on-boarding screen or posts a navigation event
 * on the application bus.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.DrawerRowBinding;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu list. It shows the visible menu items; a tap closes the drawer and posts
 * EVENT_SHOW_NAVIGATION_SCREEN with the item's menu index, except the driver on-boarding item, which
 * opens its web page.
 */
public class DrawerRecyclerView extends RecyclerView {
    /**
     * Snapshot of the visible items: row position i is mItems.get(i), not menu index i.
     */
    private final List<MenuItems.Item> mItems = new ArrayList<>();

    public DrawerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MenuAdapter());
    }

    /**
     * Replaces the snapshot and redraws every row. Hidden items are left out, so the later rows
     * move up.
     */
    public void setElements(MenuItems menuItems) {
        mItems.clear();
        mItems.addAll(menuItems.getVisibleItems());
        getAdapter().notifyDataSetChanged();
    }

    private class MenuAdapter extends Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DrawerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.drawer_row, parent, false);
            return new RowHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            final MenuItems.Item item = mItems.get(position);
            holder.binding.txtText.setText(item.getName());
            holder.binding.txtNumber.setText(String.valueOf(item.getNumber()));
            // The count bubble is hidden for a count of 0 or below, though its text is still set.
            holder.binding.txtNumber.setVisibility(item.getNumber() > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PresentationController.getInstance().drawerClose();
                    // The check uses the item's menu index, not the row position. With item 1
                    // hidden, row 1 shows menu item 2, and a tap posts index 2.
                    if (item.getIndex() == PresentationController.SIDE_MENU_ON_BOARDING) {
                        PresentationController.getInstance().showOnBoardingScreen();
                    } else {
                        ApplicationInstance.mBus.post(new EVENT_SHOW_NAVIGATION_SCREEN(item.getIndex()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private static class RowHolder extends ViewHolder {
        final DrawerRowBinding binding;

        RowHolder(DrawerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
