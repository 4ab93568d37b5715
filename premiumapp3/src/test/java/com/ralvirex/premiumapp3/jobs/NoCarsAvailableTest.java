package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 19: with no car free for a ride now, the user chooses to wait for one, and the booking is placed as soon as one is free. */
public class NoCarsAvailableTest extends StartSupport.Bookings {
    @BeforeClass
    public static void settings() {
        server.bookings.setFreeCars(0);
    }

    @Test
    public void waitingForACarBooksAsSoonAsPossible() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttYes) != null && activity.findViewById(R.id.bttYes).isShown()));
        server.bookings.setFreeCars(1);
        activity.findViewById(R.id.bttYes).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        List<Map<String, Object>> bookings = server.bookings.bookings("ann@example.com");
        assertEquals(1, bookings.size());
        assertEquals(true, bookings.get(0).get("PickUpASAP"));
    }
}
