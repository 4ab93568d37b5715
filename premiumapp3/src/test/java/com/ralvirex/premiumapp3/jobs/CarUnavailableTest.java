package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 19, still no car: when the user waits and no car has come free, the confirm is refused again and the call to the operator is offered; nothing is booked. */
public class CarUnavailableTest extends StartSupport.Bookings {
    @BeforeClass
    public static void settings() {
        server.bookings.setFreeCars(0);
    }

    @Test
    public void aRefusedConfirmOffersTheCall() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttYes) != null && activity.findViewById(R.id.bttYes).isShown()));
        activity.findViewById(R.id.bttYes).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttYesCall).isShown()));
        assertTrue(server.bookings.bookings("ann@example.com").isEmpty());
    }
}
