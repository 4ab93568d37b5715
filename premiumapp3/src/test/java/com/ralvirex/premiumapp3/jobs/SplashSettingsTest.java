/*
 * Builds MainActivity from nothing and checks that the splash is shown right after setup. It waits
 * for the landing page, then checks that the Settings singleton holds the title and the all-loaded
 * state from the server.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the first start shows the splash, downloads the settings and their images, then moves on. */
public class SplashSettingsTest extends StartSupport {
    @Test
    public void splashDownloadsTheOperatorsSettingsThenGivesWay() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checked with no wait, so the splash must be added during setup.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SplashScreenFragment"));

        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment") != null));
        assertEquals("Riverside Cars", Settings.getInstance().getAppTitle());
        // Read after the landing page appears, so the settings must be fully loaded by then.
        assertEquals(Settings.PreferencesState.PREFERENCES_ALL_LOADED, Settings.getInstance().getPreferenceState());
    }
}
