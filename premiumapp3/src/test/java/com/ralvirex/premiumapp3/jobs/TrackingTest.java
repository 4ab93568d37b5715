package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/**
 * Jobs 29 and 28: the events cycle (every 30 s) hears that the car was sent for the new booking and
 * opens its tracking, which shows the driver and the car that the server sent (the map and its car
 * marker need Play services, which Robolectric lacks).
 */
public class TrackingTest extends StartSupport.Bookings {
    @Test
    public void trackingShowsTheDriverAndCar() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.placeBooking(activity, false);
        int id = (Integer) server.bookings.bookings("ann@example.com").get(0).get("BookingId");
        server.bookings.step();
        StartSupport.later(30);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TrackingFragment") != null));
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("NE19 ABC")));
        assertTrue(StartSupport.screenText(activity.getWindow().getDecorView()).contains("Sam"));
    }
}
