/*
 * Stores an on-boarding URL as a server preference, opens the side menu's list, and checks that
 * clicking its last row starts a VIEW intent for that URL.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 44: the side menu's driver on-boarding item opens the operator's on-boarding page in the browser. */
public class OnBoardingTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // This URL is the data string asserted at the end.
        server.putPreference("DriverOnboardingURL", "https://drivers.example/join", "String", 1);
    }

    @Test
    public void theOnBoardingItemOpensTheOperatorsPage() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        // Without a measure and a layout pass, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; the 2000 px height leaves room for every
        // row down to the last.
        activity.mDrawerRecyclerView.measure(0, 0);
        activity.mDrawerRecyclerView.layout(0, 0, 600, 2000);
        int last = activity.mDrawerRecyclerView.getAdapter().getItemCount() - 1;
        TextView item = activity.mDrawerRecyclerView.findViewHolderForAdapterPosition(last).itemView.findViewById(com.ralvirex.premiumapp3.R.id.txtText);
        assertEquals("Drive with us", item.getText().toString());

        ((android.view.View) item.getParent()).performClick();
        // Robolectric records the started intent instead of opening a browser, and the test reads
        // it back here.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://drivers.example/join", opened.getDataString());
    }
}
