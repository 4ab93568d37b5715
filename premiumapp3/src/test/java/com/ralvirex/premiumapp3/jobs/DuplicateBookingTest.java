package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Job 18, duplicate detection: a second booking from the same pickup is questioned, and is placed only when the user says so. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class DuplicateBookingTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
        server.usePaymentMethod(1, "Cash");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aSecondBookingFromThePickupIsQuestioned() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 2);
        new EVENT_PICKUP_DATE(later);
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        activity.findViewById(R.id.bttFinishBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));
        new EVENT_PICKUP_DATE(later);

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttDuplicateYes) != null && activity.findViewById(R.id.bttDuplicateYes).isShown()));
        assertEquals(1, server.bookings.bookings("ann@example.com").size());
        activity.findViewById(R.id.bttDuplicateYes).performClick();
        assertTrue(StartSupport.waitFor(() -> server.bookings.bookings("ann@example.com").size() == 2));
    }
}
