package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 43: the side menu lists the operator's menu and a choice asks for its screen. */
public class SideMenuTest extends StartSupport {
    private final List<Integer> chosen = new ArrayList<>();

    @Subscribe
    public void onChoice(EVENT_SHOW_NAVIGATION_SCREEN event) {
        chosen.add(event.getMenuItem());
    }

    @Test
    public void theMenuListsItsItemsAndAboutAsksForTheAboutScreen() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        ApplicationInstance.mBus.register(this);

        activity.mDrawerRecyclerView.measure(0, 0);
        activity.mDrawerRecyclerView.layout(0, 0, 600, 2000);
        assertEquals(8, activity.mDrawerRecyclerView.getAdapter().getItemCount());
        TextView about = activity.mDrawerRecyclerView.findViewHolderForAdapterPosition(PresentationController.SIDE_MENU_ABOUT)
                .itemView.findViewById(com.ralvirex.premiumapp3.R.id.txtText);
        assertEquals("About", about.getText().toString());

        ((android.view.View) about.getParent()).performClick();
        assertTrue(StartSupport.waitFor(() -> !chosen.isEmpty()));
        assertEquals(PresentationController.SIDE_MENU_ABOUT, (int) chosen.get(0));
    }
}
