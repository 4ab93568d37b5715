/*
 * Places a booking two hours ahead, finishes it, and starts a second booking from the same pickup,
 * given the same pickup time. The app is expected to ask about the duplicate before sending
 * anything. The server holds one booking while the question is open, and two after yes.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

import java.util.Calendar;

/** Job 18, duplicate detection: a second booking from the same pickup is questioned, and is placed only when the user says so. */
public class DuplicateBookingTest extends StartSupport.Bookings {
    @Test
    public void aSecondBookingFromThePickupIsQuestioned() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        // Kept so the second booking can be given the same pickup time.
        Calendar later = StartSupport.pickupInTwoHours();
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        activity.findViewById(R.id.bttFinishBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));
        // The event is built and not kept. The test relies on its construction alone to hand the
        // saved time back to the booking screen, so the second booking matches the first.
        new EVENT_PICKUP_DATE(later);

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttDuplicateYes) != null && activity.findViewById(R.id.bttDuplicateYes).isShown()));
        // While the question is open, the second booking has not reached the server.
        assertEquals(1, server.bookings.bookings("ann@example.com").size());
        activity.findViewById(R.id.bttDuplicateYes).performClick();
        // Yes places it anyway, and the count rises to 2.
        assertTrue(StartSupport.waitFor(() -> server.bookings.bookings("ann@example.com").size() == 2));
    }
}
