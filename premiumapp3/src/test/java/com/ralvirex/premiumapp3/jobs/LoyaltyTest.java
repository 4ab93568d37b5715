package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Job 22: the loyalty balance is shown, and the user who accepts pays the ride with it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class LoyaltyTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
        server.putPreference("LoyaltyEnabled", true, "Boolean", 1);
        server.usePaymentMethod(1, "Cash");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
        server.bookings.setLoyaltyBalance("ann@example.com", 20.0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theBalancePaysTheRideWhenAccepted() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        new EVENT_DESTINATION_ADDRESS(new AppAddress(StartSupport.place("Central Station", 54.9686, -1.6174)));
        assertTrue(StartSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.txtQuote)).getText().toString().contains("3.")));
        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.txtBalance) != null
                && ((TextView) activity.findViewById(R.id.txtBalance)).getText().toString().contains("20")));
        activity.findViewById(R.id.bttUseLoyalty).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        StartSupport.confirmDialog(activity, null);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        assertEquals(true, booking.get("HasLoyalty"));
        assertEquals(20.0 - (Double) booking.get("Price"), server.bookings.loyaltyBalance("ann@example.com"), 0.001);
    }
}
