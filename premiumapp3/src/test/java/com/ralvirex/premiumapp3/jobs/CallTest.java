/*
 * Places one booking and records, after each call button is pressed, the number the app asked the
 * dialler to open. Class setup stores the operator's telephone preference on the shared test
 * server. The test then presses the call button on the booking's confirmation, moves the server's
 * booking one step on, and waits for the tracking screen. Next it opens the booking list from the
 * side menu and presses that list's call button, then the side menu's own. dialled empties the
 * queue of started activities after each click, so each check sees only intents started since the
 * previous one.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 42: a booking's call opens the dialler with its vendor, or its driver once a car is sent; the side menu's call button with the operator. */
public class CallTest extends StartSupport.Bookings {
    @BeforeClass
    public static void settings() {
        // Runs once before the test. This is the number the side menu's call button is expected to
        // dial at the end.
        server.putPreference("Telephone", "01632 960999", "String", 1);
    }

    /** The number the last dialler opened was given, or null. */
    private static String dialled() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String number = null;
        // Takes every started activity in turn and stops when getNextStartedActivity returns null.
        // If no dial intent was started since the last call, the result is null.
        for (; intent != null; intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // A non-dial intent keeps the number found so far, so the last dial intent in the
            // queue wins. getSchemeSpecificPart drops the URI's scheme and colon and leaves the
            // number.
            number = Intent.ACTION_DIAL.equals(intent.getAction()) ? intent.getData().getSchemeSpecificPart() : number;
        }
        return number;
    }

    @Test
    public void aBookingCallsItsVendorThenTheDriverSentAndTheSideMenuCallsTheOperator() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.placeBooking(activity, false);
        activity.findViewById(R.id.bttBookingConfirmedProblemCallUs).performClick();
        // Before a car is sent, the booking's call goes to its vendor's number.
        assertEquals("01632 960123", dialled());

        // Moving the server booking one step on is what gets a car sent. later then lets the app
        // pick up the change.
        server.bookings.step();
        StartSupport.later(30);
        // The tracking screen must exist and be resumed before the side menu switches screens.
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TrackingFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("TrackingFragment").isResumed()));
        PresentationController.getInstance().showNavigationScreen(PresentationController.SIDE_MENU_BOOKING_LIST);
        // Waits until the list shows the booking's address, so its row is drawn before the list's
        // call button is pressed.
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingListFragment") != null
                && StartSupport.screenText(activity.getSupportFragmentManager().findFragmentByTag("BookingListFragment").getView()).contains("1 Grey Street")));
        activity.findViewById(R.id.bttBookingListProblemCallUs).performClick();
        // With a car sent, the booking's call goes to the driver's number instead of the vendor's.
        assertEquals("01632 960456", dialled());
        activity.findViewById(R.id.btnCallUs).performClick();
        // The side menu's button dials the operator number stored at class setup.
        assertEquals("01632 960999", dialled());
    }
}
