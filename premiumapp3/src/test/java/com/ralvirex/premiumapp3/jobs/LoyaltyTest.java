/*
 * Turns on loyalty and gives Ann a 20.0 balance. The test prices a ride to Central Station, opens
 * the promotions screen to see the balance, accepts paying with it and places the booking. It then
 * checks that the booking carries HasLoyalty and that the server's balance fell by the booking's
 * price.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Map;

/** Job 22: the loyalty balance is shown, and the user who accepts pays the ride with it. */
public class LoyaltyTest extends StartSupport.Bookings {
    @BeforeClass
    public static void settings() {
        server.putPreference("LoyaltyEnabled", true, "Boolean", 1);
        // The starting balance that the check at the end subtracts from.
        server.bookings.setLoyaltyBalance("ann@example.com", 20.0);
    }

    @Test
    public void theBalancePaysTheRideWhenAccepted() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.toCentralStation();
        // Waits until the quote shows a price containing "3.", which means pricing has finished.
        assertTrue(StartSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.txtQuote)).getText().toString().contains("3.")));
        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.txtBalance) != null
                && ((TextView) activity.findViewById(R.id.txtBalance)).getText().toString().contains("20")));
        // Accepting loyalty returns to the booking screen, where the place button shows again.
        activity.findViewById(R.id.bttUseLoyalty).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        // The dialog after placing must be confirmed before the confirmation screen appears.
        StartSupport.confirmDialog(activity, null);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        assertEquals(true, booking.get("HasLoyalty"));
        // The balance falls by exactly the price: with 20.0 set and a price of 3.50, 16.50 is
        // expected, within 0.001.
        assertEquals(20.0 - (Double) booking.get("Price"), server.bookings.loyaltyBalance("ann@example.com"), 0.001);
    }
}
