package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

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
}
