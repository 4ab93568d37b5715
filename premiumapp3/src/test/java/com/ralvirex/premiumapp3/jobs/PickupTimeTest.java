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

/** Job 17: from the booking, the pickup time screen's "+40 min", or its wheels turned to a day, hour and minute, and "set" makes that the pickup time. */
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

        // Just after each minute of the machine's clock the screen refreshes which rows its wheels allow (a runnable on the
        // looper, whose clock runs ahead); a refresh during a wheel's one-row smooth scroll stops that scroll. So "+40 min"
        // is pressed just after a refresh made early in a minute, whose next one is then more than 10 s away.
        boolean[] refreshed = {false};
        ((android.widget.ListView) activity.findViewById(R.id.listHours)).getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = Calendar.getInstance().get(Calendar.SECOND) <= 50;
            }
        });
        for (int i = 0; i < 150 && !refreshed[0]; i++) {
            StartSupport.later(1);
            Thread.sleep(100);
        }
        assertTrue(refreshed[0]);

        // "+40 min" turns the three wheels by smooth scrolls, which settle within a second of the looper's clock; Set
        // gives now + 40 minutes, rounded up to 5 (or the next step, when the run crosses a minute boundary).
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 40 + (5 - soon.get(Calendar.MINUTE) % 5) % 5);
        soon.set(Calendar.SECOND, 0);
        soon.set(Calendar.MILLISECOND, 0);
        activity.findViewById(R.id.btn40Mins).performClick();
        StartSupport.later(3);
        assertTrue(activity.findViewById(R.id.btnSetDate).isEnabled());
        activity.findViewById(R.id.btnSetDate).performClick();
        assertTrue(StartSupport.waitFor(() -> chosen != null));
        long late = chosen.getTimeInMillis() - soon.getTimeInMillis();
        assertTrue(chosen.getTime() + " for " + soon.getTime(), late == 0 || late == 5 * 60 * 1000);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectPickupDateFragment") == null));
        chosen = null;
        activity.findViewById(R.id.bttPickupDate).performClick();
        assertTrue(StartSupport.waitFor(() -> ((android.widget.ListView) activity.findViewById(R.id.listMinutes)).getChildCount() > 0));

        // The user turns each wheel to its row (tomorrow, 14:35; the chosen row sits three below the first visible one).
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
