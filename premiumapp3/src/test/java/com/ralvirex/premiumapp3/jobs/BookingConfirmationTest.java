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

/** Job 24: the confirmation shows the booking's reference; finishing goes back to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class BookingConfirmationTest {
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
    public void theConfirmationShowsTheReference() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        new EVENT_DESTINATION_ADDRESS(new AppAddress(StartSupport.place("Central Station", 54.9686, -1.6174)));
        StartSupport.placeBooking(activity, true);
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        String screen = StartSupport.screenText(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains(String.valueOf(booking.get("BookingId"))));
        activity.findViewById(R.id.bttFinishBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
    }
}
