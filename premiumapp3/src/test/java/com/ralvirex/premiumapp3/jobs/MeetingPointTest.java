/*
 * Puts a popular address with two meeting points on the fake server, opens a booking there, and
 * checks that confirming the meeting-point screen gives the first point's coordinates. settings()
 * builds the server data once, using meetingPoint() for each point. onChosen() records each
 * EVENT_ADDRESS_SELECTED the bus delivers. The test registers with the bus only after the booking
 * is open and its first dialog confirmed, so only events from placing the booking onward are
 * captured.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Job 15: booking from a popular place with meeting points asks for one, and the one confirmed becomes the pickup. */
public class MeetingPointTest extends StartSupport.Town {
    /**
     * Null until an address event arrives; volatile so the polling lambdas see a value written
     * when the bus delivers the event.
     */
    private volatile EVENT_ADDRESS_SELECTED chosen;

    /**
     * Runs once before any test, so the popular address is on the server before the app is
     * launched.
     */
    @BeforeClass
    public static void settings() {
        Map<String, Object> popular = new LinkedHashMap<>();
        popular.put("location_code", "ELD");
        popular.put("location_category", "ADDRESS");
        // The first point, id 1 at 54.9756, -1.6158, is the one the test expects in the end.
        popular.put("meeting_points", Arrays.asList(meetingPoint(1, "North doors", 54.9756, -1.6158), meetingPoint(2, "Bus station", 54.9747, -1.6170)));
        // The address sits at 54.9750, -1.6160, the same coordinates the booking is opened at, so
        // the pickup is this popular place.
        server.addresses.addAddress("popular", "Eldon Square", "Newcastle", "NE1 7JB", 54.9750, -1.6160).put("enhanced_popular", popular);
    }

    /**
     * Builds one meeting point as nested maps, with the instructions taken from the name: "North
     * doors" gives "Wait at the north doors".
     */
    private static Map<String, Object> meetingPoint(int id, String name, double latitude, double longitude) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("meeting_point_id", id);
        point.put("name", name);
        point.put("instructions", "Wait at the " + name.toLowerCase());
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("Latitude", latitude);
        location.put("Longitude", longitude);
        point.put("location", location);
        return point;
    }

    /**
     * Each delivered event overwrites the last one, so the test reads the latest selection.
     */
    @Subscribe
    public void onChosen(EVENT_ADDRESS_SELECTED event) {
        chosen = event;
    }

    @Test
    public void theConfirmedMeetingPointBecomesThePickup() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", 54.9750, -1.6160);
        StartSupport.confirmDialog(activity, null);
        // Registering here rather than earlier keeps address events raised while the booking
        // opened out of the field.
        ApplicationInstance.mBus.register(this);
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        Fragment booking = activity.getSupportFragmentManager().findFragmentByTag("BookingFragment");
        // The result is not asserted: either a child screen or the message dialog may appear
        // first, and the check below handles both cases.
        StartSupport.waitFor(() -> !booking.getChildFragmentManager().getFragments().isEmpty()
                || ((com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.customMessageDialogFragment)).isShowing());
        // With no meeting-point screen yet, a dialog is in the way and is confirmed first.
        if (booking.getChildFragmentManager().findFragmentById(R.id.meeting_points) == null) {
            StartSupport.confirmDialog(activity, null);
        }
        assertTrue(StartSupport.waitFor(() -> booking.getChildFragmentManager().findFragmentById(R.id.meeting_points) != null));
        Fragment meetingPoints = booking.getChildFragmentManager().findFragmentById(R.id.meeting_points);
        // The fragment can be found before its view exists, so the view is waited for separately.
        assertTrue(StartSupport.waitFor(() -> meetingPoints.getView() != null));

        // No point is picked before confirming, so the coordinates expected are those of the first
        // point listed.
        meetingPoints.getView().findViewById(R.id.bttConfirm).performClick();
        assertTrue(StartSupport.waitFor(() -> chosen != null));
        assertEquals(54.9756, chosen.getAddress().getLatLng().latitude, 1e-6);
        assertEquals(-1.6158, chosen.getAddress().getLatLng().longitude, 1e-6);
    }
}
