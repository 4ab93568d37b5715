/*
 * Drives the app through a booking held for later, from its placement to its release from the side
 * menu's booking list, then checks the server's copy of it. The settings run once and put a
 * vehicle list and its icons on the shared server before any activity starts. The test chains
 * screens by waiting on fragment tags, so each step needs the one before it to have finished. The
 * release is checked twice: once for the flag it sets, and again after the server moves the
 * booking on.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 25 and 26: the booking list from the side menu shows the user's next booking from the
 * server; a booking held for later opens from the list in its details, and releasing it has the car sent now.
 */
public class ReleaseBookingTest extends StartSupport.Bookings {
    /**
     * Runs once before the test, so these preferences are on the server before the activity
     * starts.
     */
    @BeforeClass
    public static void settings() {
        // The JSON array holds a single vehicle entry.
        server.putPreference("VehicleSpecifications", "[{\"id\": 0, \"display\": \"Saloon\", \"passengerCount\": 4, \"name\": \"Saloon\", \"colour\": \"43A047\", \"position\": 0}]", "Object", 1);
        // The loop sets four keys, VehicleIcon_1 to VehicleIcon_4. No key is set for index 0.
        for (int i = 1; i < 5; i++) {
            server.putPreference("VehicleIcon_" + i, "FF43A047", "Image", 2);
        }
    }

    @Test
    public void releasingAHeldBookingSendsTheCar() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.placeBooking(activity, true);
        activity.findViewById(R.id.bttFinishBooking).performClick();
        StartSupport.openMenuScreen(activity, PresentationController.SIDE_MENU_BOOKING_LIST);
        // The null test comes first, so the fragment's view is read only once the fragment has
        // been added.
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingListFragment") != null
                && StartSupport.screenText(activity.getSupportFragmentManager().findFragmentByTag("BookingListFragment").getView()).contains("1 Grey Street")));
        // Clicked only after the list shows the booking. Before that, the lookup of this view
        // could return null.
        activity.findViewById(R.id.nextBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingDetailsFragment") != null));
        activity.findViewById(R.id.bttReleaseBooking).performClick();
        // Index 0 is the only booking for this email. Boolean.TRUE.equals lets the poll go on
        // while PickUpASAP is still missing or null.
        assertTrue(StartSupport.waitFor(() -> Boolean.TRUE.equals(server.bookings.bookings("ann@example.com").get(0).get("PickUpASAP"))));
        // After step moves the server on, Status is read once, with no wait.
        server.bookings.step();
        assertEquals("Dispatched", server.bookings.bookings("ann@example.com").get(0).get("Status"));
    }
}
