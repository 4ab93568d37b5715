/*
 * Opens the profile, goes to the service settings and moves the driver rating bar to 4. It then
 * checks that the value was stored and that its label shows it.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 39: the user sets the preferred driver rating in the service preferences, and the app keeps it. */
public class ServicePreferencesTest extends StartSupport {
    @Test
    public void thePreferredDriverRatingIsKept() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        activity.findViewById(R.id.bttSettings).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ServiceSettingsFragment") != null));
        ((SeekBar) activity.findViewById(R.id.seekDriverRating)).setProgress(4);

        // The value is read straight after setProgress, with no wait, so this passes only if the
        // change is stored during that call.
        assertEquals(4, Prefs.getInstance().getPreferredDriverRating());
        // The check needs only the number and the space after it. The rest of the label may say
        // anything.
        assertTrue(((TextView) activity.findViewById(R.id.txtDriverRating)).getText().toString().startsWith("4 "));
    }
}
