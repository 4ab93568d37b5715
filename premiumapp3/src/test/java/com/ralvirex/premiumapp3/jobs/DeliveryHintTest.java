/*
 * Stores a delivery page URL on the test server and opens the pickup screen, where the delivery
 * button and its hint are expected to be visible. Pressing "don't show" hides the hint and records
 * the dismissal in Prefs. The delivery button then starts a VIEW intent, read back through the
 * activity's shadow, for that URL.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 12: the operator's delivery page has a button over the map with a hint; "don't show" dismisses the hint for good and the button opens the page. */
public class DeliveryHintTest extends StartSupport.Town {
    @BeforeClass
    public static void settings() {
        server.putPreference("BookingPointDeliveryUrl", "https://delivery.example/order", "String", 1);
    }

    @Test
    public void theHintIsDismissedForGoodAndTheButtonOpensTheDeliveryPage() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        View hint = activity.findViewById(R.id.delivery_hint_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delivery).getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());

        activity.findViewById(R.id.delivery_hint_dont_show).performClick();
        // GONE rather than INVISIBLE: the hint takes no space in the layout.
        assertEquals(View.GONE, hint.getVisibility());
        // The dismissal is kept in Prefs, so it outlasts this screen.
        assertTrue(Prefs.getInstance().isDeliveryHintDismissed());

        activity.findViewById(R.id.btn_delivery).performClick();
        // Robolectric records the started intent instead of opening a browser.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://delivery.example/order", page.getDataString());
    }
}
