package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Job 29: the events cycle (every 30 s) hears that the car was sent for the new booking and opens its tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class BookingUpdatesTest {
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
    public void aDispatchedCarOpensTracking() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        StartSupport.placeBooking(activity, false);
        int id = (Integer) server.bookings.bookings("ann@example.com").get(0).get("BookingId");
        server.bookings.step();
        StartSupport.later(30);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TrackingFragment") != null));
    }
}
