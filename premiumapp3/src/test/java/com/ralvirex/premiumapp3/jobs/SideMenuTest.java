/*
 * Places a held booking and returns to the map, where the notification bubble must show 1. It then
 * opens the drawer with the toolbar's image button and taps the first menu row. The tap is caught
 * as an EVENT_SHOW_NAVIGATION_SCREEN on ApplicationInstance.mBus. The test registers itself on the
 * bus only after the drawer is open, so only events from then on are recorded.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 43: on the map, the toolbar's menu button opens the side menu, with the count of active bookings; a choice asks for its screen. */
public class SideMenuTest extends StartSupport.Bookings {
    /**
     * Filled by onChoice as the bus delivers events. The test reads it through waitFor.
     */
    private final List<Integer> chosen = new ArrayList<>();

    @Subscribe
    public void onChoice(EVENT_SHOW_NAVIGATION_SCREEN event) {
        chosen.add(event.getMenuItem());
    }

    @Test
    public void theMenuButtonOnTheMapOpensTheMenuWithTheBookingCount() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.toCentralStation();
        StartSupport.placeBooking(activity, true);
        activity.findViewById(R.id.bttFinishBooking).performClick();
        // The pickup button being shown marks the return to the map.
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
        TextView bubble = activity.findViewById(R.id.txtNotificationBubble);
        assertTrue(StartSupport.waitFor(() -> bubble.isShown() && "1".equals(bubble.getText().toString())));

        android.view.ViewGroup toolbar = activity.getToolbar();
        // The menu button has no id here, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The drawer slides in frame by frame, as the screen draws it.
        assertTrue(StartSupport.waitFor(() -> {
            // Each poll moves the slide one step. Without it, isDrawerOpen could stay false.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }));
        assertTrue(activity.findViewById(R.id.bttPickupButton).isShown());
        // Registered after the drawer opens but before the row's click, so the click's event is
        // caught.
        ApplicationInstance.mBus.register(this);
        // The count 1 comes right after Bookings and matches the bubble.
        assertTrue(StartSupport.screenText(activity.mDrawerRecyclerView).startsWith("Bookings | 1 | Wallet"));
        ((android.view.View) activity.mDrawerRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtText).getParent()).performClick();
        assertTrue(StartSupport.waitFor(() -> !chosen.isEmpty()));
        // The cast unboxes the Integer, so assertEquals compares two numbers.
        assertEquals(PresentationController.SIDE_MENU_BOOKING_LIST, (int) chosen.get(0));
    }
}
