/*
 * Places a booking, asks to cancel it from its confirmation, and answers yes in the request
 * dialog. It then checks the server's record and the app's return to the pickup screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 27: the booking is cancelled from its confirmation, after the user confirms the request. */
public class CancelBookingTest extends StartSupport.Bookings {
    @Test
    public void confirmingTheRequestCancelsTheBooking() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.placeBooking(activity, true);
        activity.findViewById(R.id.bttBookingConfirmedCancelBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RequestCancellationFragment") != null));
        activity.findViewById(R.id.bttYes).performClick();
        // The server keeps the booking but marks its Status as Cancelled. get(0) relies on Ann
        // having only the booking placed above.
        assertTrue(StartSupport.waitFor(() -> "Cancelled".equals(server.bookings.bookings("ann@example.com").get(0).get("Status"))));
        // The pickup button showing again means the app is back on its start screen.
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
    }
}
