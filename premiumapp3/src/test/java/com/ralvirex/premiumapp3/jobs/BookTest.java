/*
 * Ann books from Grey Street to Central Station with a pickup two hours ahead. The test waits for
 * a quote and places the booking. It then expects the confirmation screen and exactly one
 * confirmed booking on the server, whose price appears in the quote text.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 18: a pre-booked ride from the pickup to a destination is quoted, then placed and confirmed. */
public class BookTest extends StartSupport.Bookings {
    @Test
    public void theQuoteIsShownAndPlacingTheBookingConfirmsIt() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        // The destination and the time are set before reading the quote, since the quote is
        // awaited only afterwards.
        StartSupport.toCentralStation();
        StartSupport.pickupInTwoHours();
        TextView quote = activity.findViewById(R.id.txtQuote);
        // The wait succeeds once the quote text contains "3.", for example a price such as 3.50.
        assertTrue(StartSupport.waitFor(() -> quote.getText().toString().contains("3.")));

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        List<Map<String, Object>> bookings = server.bookings.bookings("ann@example.com");
        // Exactly one booking proves that placing it did not create a duplicate.
        assertEquals(1, bookings.size());
        assertEquals("Confirmed", bookings.get(0).get("Status"));
        // String.valueOf(price) must appear in the quote, so the number the server stored is the
        // one that was shown.
        assertTrue(quote.getText().toString().contains(String.valueOf(bookings.get(0).get("Price"))));
    }
}
