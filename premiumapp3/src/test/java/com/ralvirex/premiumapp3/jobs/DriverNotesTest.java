/*
 * Writes a driver note on the notes screen, saves it, places the booking, and checks that the
 * server's booking carries the note text unchanged.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 20: the note written for the driver goes with the booking. */
public class DriverNotesTest extends StartSupport.Bookings {
    @Test
    public void theNoteGoesWithTheBooking() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        // Sets a pickup time two hours ahead. The returned time is not needed here.
        StartSupport.pickupInTwoHours();
        activity.findViewById(R.id.bttNotesButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DriverNotesFragment") != null));
        ((EditText) activity.findViewById(R.id.txtDriverNote)).setText("Ring the bell at the side door");
        activity.findViewById(R.id.bttSave).performClick();
        // Saving closes the notes screen. The place button showing again means the booking screen
        // is back.
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        // The note arrives in the booking's DriverNote field exactly as typed.
        assertEquals("Ring the bell at the side door", server.bookings.bookings("ann@example.com").get(0).get("DriverNote"));
    }
}
