package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * Job 11: the device's fix is reverse geocoded to the pickup; the vehicle type shown as selected
 * is in force from the start: its cars near the pickup with their ETA, and the booking's type.
 */
public class PickupOnMapTest extends StartSupport.Town {
    private volatile VehicleMarkerList cars;

    @Subscribe
    public void onCars(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        cars = event.getVehicleMarkerList();
    }

    @Test
    public void theFixGivesThePickupAndTheShownVehicleTypeItsCarsAndTheBooking() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        ApplicationInstance.mBus.register(this);

        StartSupport.fixAt(54.9740, -1.6130);
        TextView pickup = activity.findViewById(R.id.txtPickupAddress);
        assertTrue(StartSupport.waitFor(() -> pickup.getText().toString().startsWith("12 Grey Street")));

        // The user pinches the map before it is ready: the pickup screen carries on, its pickup unchanged.
        pinch(activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapViewFragment).findFirst().get().getView());
        StartSupport.later(1);
        assertTrue(pickup.getText().toString().startsWith("12 Grey Street"));
        assertFalse(activity.isFinishing());

        android.view.ViewGroup selector = activity.findViewById(R.id.vehicleSelector);
        assertEquals("Saloon", ((TextView) ((android.view.ViewGroup) selector.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue(StartSupport.waitFor(() -> cars != null && cars.getVehicleSpecificationId() == 1 && cars.getState() == VehicleMarkerList.State.GOOD));
        assertEquals(1, cars.getVehicleMarkers().size());
        assertEquals("S1", cars.getVehicleMarkers().get(0).getVehicleCallSign());
        assertEquals(1, cars.getRouteEta());

        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingFragment") != null));
        StartSupport.toCentralStation();
        StartSupport.placeBooking(activity, true);
        assertEquals("1", server.bookings.bookings("ann@example.com").get(0).get("VehicleSpecification"));
    }

    /** Two fingers down 300 px apart on the view, spread to 600 px apart in three moves, then lifted. */
    private static void pinch(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_DOWN, 1, 300));
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300));
        for (int gap = 400; gap <= 600; gap += 100) {
            view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 2, gap));
        }
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 600));
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_UP, 1, 600));
    }

    /** A touch event of the fingers (one or two) centred at (400, 400), the second gap px right of the first. */
    private static MotionEvent twoFingers(long down, int action, int fingers, int gap) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 400 + (i == 0 ? -gap : gap) / 2f;
            coords[i].y = 400;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
