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

/** Job 11: the device's fix is reverse geocoded to the pickup, and choosing a vehicle type shows its cars near the pickup with their ETA. */
public class PickupOnMapTest extends StartSupport.Town {
    private volatile VehicleMarkerList cars;

    @Subscribe
    public void onCars(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        cars = event.getVehicleMarkerList();
    }

    @Test
    public void theFixGivesThePickupAddressAndAVehicleTypeItsCarsAndEta() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        ApplicationInstance.mBus.register(this);

        StartSupport.fixAt(54.9740, -1.6130);
        TextView pickup = activity.findViewById(R.id.txtPickupAddress);
        assertTrue(StartSupport.waitFor(() -> pickup.getText().toString().startsWith("12 Grey Street")));

        android.view.ViewGroup selector = activity.findViewById(R.id.vehicleSelector);
        assertEquals("Executive", ((TextView) ((android.view.ViewGroup) selector.getChildAt(1)).getChildAt(0)).getText().toString());
        selector.getChildAt(1).performClick();
        assertTrue(StartSupport.waitFor(() -> cars != null && cars.getVehicleSpecificationId() == 2 && cars.getState() == VehicleMarkerList.State.GOOD));
        assertEquals(2, cars.getVehicleMarkers().size());
        assertEquals("E1", cars.getVehicleMarkers().get(0).getVehicleCallSign());
        assertEquals(2, cars.getRouteEta());
    }
}
