package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.Calendar;

/** Job 17: from the booking, the pickup time screen's wheels turned to a day, hour and minute, and "set" makes that the pickup time. */
public class PickupTimeTest extends StartSupport.Town {
    private volatile Calendar chosen;

    @Subscribe
    public void onTime(EVENT_PICKUP_DATE event) {
        chosen = event.getPickupDate();
    }

    @Test
    public void wheelsTurnedToADayAndTimeBecomeThePickupTime() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", 54.9740, -1.6130);
        activity.findViewById(R.id.bttPickupDate).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectPickupDateFragment") != null));
        ApplicationInstance.mBus.register(this);
        assertTrue(StartSupport.waitFor(() -> ((android.widget.ListView) activity.findViewById(R.id.listMinutes)).getChildCount() > 0));

        // Robolectric's lists don't run smooth scrolls, so the buttons' scrolling can't settle here: the user turns
        // each wheel to its row instead (tomorrow, 14:35; the chosen row sits three below the first visible one).
        ((android.widget.ListView) activity.findViewById(R.id.listDates)).setSelection(1);
        ((android.widget.ListView) activity.findViewById(R.id.listHours)).setSelection(14);
        ((android.widget.ListView) activity.findViewById(R.id.listMinutes)).setSelection(7);
        StartSupport.waitFor(() -> false);
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_YEAR, 1);
        then.set(Calendar.HOUR_OF_DAY, 14);
        then.set(Calendar.MINUTE, 35);
        activity.findViewById(R.id.btnSetDate).performClick();
        assertTrue(StartSupport.waitFor(() -> chosen != null));
        assertEquals(then.get(Calendar.DAY_OF_YEAR), chosen.get(Calendar.DAY_OF_YEAR));
        assertEquals(then.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.HOUR_OF_DAY));
        assertEquals(then.get(Calendar.MINUTE), chosen.get(Calendar.MINUTE));
    }
}
