/*
 * Places Ann's booking from Grey Street to Central Station and reads the confirmation screen. The
 * test checks that the screen shows the server's BookingId. Finishing must bring back a visible
 * pickup button.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

import java.util.Map;

/** Job 24: the confirmation shows the booking's reference; finishing goes back to the map. */
public class BookingConfirmationTest extends StartSupport.Bookings {
    @Test
    public void theConfirmationShowsTheReference() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.toCentralStation();
        // The second argument is true in this call.
        StartSupport.placeBooking(activity, true);
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        String screen = StartSupport.screenText(activity.getWindow().getDecorView());
        // The whole window's text is searched, and it is passed as the failure message.
        assertTrue(screen, screen.contains(String.valueOf(booking.get("BookingId"))));
        activity.findViewById(R.id.bttFinishBooking).performClick();
        // The check requires both that the button exists and that it is shown, since a view can be
        // found but still be hidden.
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()));
    }
}
