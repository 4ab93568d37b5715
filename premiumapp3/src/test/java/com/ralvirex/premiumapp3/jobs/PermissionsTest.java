/*
 * Asks PermissionsHandler to check the location module's permission and reads the request that
 * Robolectric recorded. It then answers that request with a grant for both permissions and checks
 * that an EVENT_PERMISSION_ACTION_REQUEST naming LocationClient arrives on the bus. The request
 * code carries the module's ordinal, and that code is how the result is matched to the module.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 46: a module without its permission has the activity ask for it, and a grant lets the module go on. */
public class PermissionsTest extends StartSupport {
    /**
     * Holds the module of each event, in the order received.
     */
    private final List<PermissionsHandler.Modules> granted = new ArrayList<>();

    @Subscribe
    public void onGranted(EVENT_PERMISSION_ACTION_REQUEST event) {
        granted.add(event.getModuleId());
    }

    @Test
    public void locationPermissionIsAskedForAndAGrantLetsTheLocationModuleGoOn() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        // The test registers before the check, so an event raised by the grant is not missed.
        ApplicationInstance.mBus.register(this);

        PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.LocationClient, true);
        ShadowActivity shadow = shadowOf(activity);
        // The request is waited for rather than read at once.
        assertTrue(StartSupport.waitFor(() -> shadow.getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(PermissionsHandler.Modules.LocationClient.ordinal(), request.requestCode);
        // Fine location is requested first, then coarse.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        // Robolectric shows no permission dialog, so the user's answer is given by calling the
        // activity's result handler directly, with one grant per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(StartSupport.waitFor(() -> !granted.isEmpty()));
        // The first event after the grant must name the location module.
        assertEquals(PermissionsHandler.Modules.LocationClient, granted.get(0));
    }
}
