/*
 * Places a booking and moves the fake server's booking forward until its status is Completed. The
 * test then gives the app time to react, picks the fourth rating and a comment on the completion
 * screen, and checks that the server stores rating 4 and that comment.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 30: when the journey is completed the rating screen opens, and the stars and comment go to the server. */
public class RateJourneyTest extends StartSupport.Bookings {
    @Test
    public void theRatingGoesToTheServer() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.placeBooking(activity, false);
        int id = (Integer) server.bookings.bookings("ann@example.com").get(0).get("BookingId");
        // Twelve server steps bring the booking to Completed, as asserted next.
        for (int i = 0; i < 12; i++) {
            server.bookings.step();
        }
        assertEquals("Completed", server.bookings.bookings("ann@example.com").get(0).get("Status"));
        // Lets the app's scheduled work run so it can pick up the completed status.
        StartSupport.later(30);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingCompletedFragment") != null));
        // The fourth rating control gives rating 4, the value checked below.
        activity.findViewById(R.id.ratingText4).performClick();
        ((EditText) activity.findViewById(R.id.txtComments)).setText("Friendly driver");
        activity.findViewById(R.id.bttFinishBooking).performClick();
        // Integer.valueOf(4).equals tolerates null while the rating has not arrived.
        assertTrue(StartSupport.waitFor(() -> Integer.valueOf(4).equals(server.bookings.bookings("ann@example.com").get(0).get("VendorRating"))));
        assertEquals("Friendly driver", server.bookings.bookings("ann@example.com").get(0).get("Feedback"));
    }
}
