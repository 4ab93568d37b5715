package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.widget.TextView;

import com.google.android.gms.location.LocationResult;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Job 11: the device's fix is reverse geocoded to the pickup, and choosing a vehicle type shows its cars near the pickup with their ETA. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class PickupOnMapTest {
    private static StandInApiServer server;
    private volatile VehicleMarkerList cars;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startMapServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Subscribe
    public void onCars(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        cars = event.getVehicleMarkerList();
    }

    @Test
    public void theFixGivesThePickupAddressAndAVehicleTypeItsCarsAndEta() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        ApplicationInstance.mBus.register(this);

        Location fix = new Location("fused");
        fix.setLatitude(54.9740);
        fix.setLongitude(-1.6130);
        LocationClient.getInstance().onLocationResult(LocationResult.create(Collections.singletonList(fix)));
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
