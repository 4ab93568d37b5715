package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.LocationResult;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Job 13: a tap on the pickup address opens its text for correction, and the corrected text becomes the pickup. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class CorrectPickupTextTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startMapServer();
        server.putPreference("AllowAddressEdit", true, "Boolean", 1);
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCorrectedTextBecomesThePickupAddress() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        Location fix = new Location("fused");
        fix.setLatitude(54.9740);
        fix.setLongitude(-1.6130);
        LocationClient.getInstance().onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        View pickupScreen = activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment").getView();
        TextView pickup = pickupScreen.findViewById(R.id.txtPickupAddress);
        assertTrue(StartSupport.waitFor(() -> pickup.getText().toString().startsWith("12 Grey Street")));

        View scroller = pickupScreen.findViewById(R.id.pickupScroller);
        long now = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment") != null));

        EditText text = activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment").getView().findViewById(R.id.txtPickupAddress);
        assertTrue(text.getText().toString().startsWith("12 Grey Street"));
        text.setText("12A Grey Street, Newcastle");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment") == null));
        assertTrue(StartSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().toString().equals("12A Grey Street, Newcastle")));
    }
}
