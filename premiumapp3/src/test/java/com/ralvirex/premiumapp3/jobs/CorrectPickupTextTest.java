/*
 * Turns on address editing and fixes the location at Grey Street. A raw touch on the pickup
 * scroller opens the edit screen, and the corrected text is sent with the keyboard's Done action.
 * The test then checks that the edit screen closes and that the pickup field shows the new text
 * exactly.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 13: a tap on the pickup address opens its text for correction, and the corrected text becomes the pickup. */
public class CorrectPickupTextTest extends StartSupport.Town {
    @BeforeClass
    public static void settings() {
        // Set once for the class before any screen opens, since the edit flow under test depends
        // on it.
        server.putPreference("AllowAddressEdit", true, "Boolean", 1);
    }

    @Test
    public void theCorrectedTextBecomesThePickupAddress() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        // These coordinates are expected to resolve to an address starting with 12 Grey Street,
        // which the wait below checks.
        StartSupport.fixAt(54.9740, -1.6130);
        View pickupScreen = activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment").getView();
        TextView pickup = pickupScreen.findViewById(R.id.txtPickupAddress);
        assertTrue(StartSupport.waitFor(() -> pickup.getText().toString().startsWith("12 Grey Street")));

        View scroller = pickupScreen.findViewById(R.id.pickupScroller);
        // The tap is a down and an up event at the same point (10, 10), 50 ms apart, so the
        // scroller's touch handling sees a short tap, not a drag.
        long now = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment") != null));

        EditText text = activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment").getView().findViewById(R.id.txtPickupAddress);
        assertTrue(text.getText().toString().startsWith("12 Grey Street"));
        text.setText("12A Grey Street, Newcastle");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The edit screen must be removed before the pickup text is read again.
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditAddressFragment") == null));
        // Looked up again through the activity instead of the earlier pickup reference. The match
        // is exact, so the earlier text has been replaced entirely.
        assertTrue(StartSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().toString().equals("12A Grey Street, Newcastle")));
    }
}
