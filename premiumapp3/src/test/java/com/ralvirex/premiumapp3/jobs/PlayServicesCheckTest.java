/*
 * Makes the shadowed Play services check report the services as absent, then starts the activity.
 * The test checks that a dialog is showing while only the splash screen, and not the landing page,
 * is present.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: on a device without Google Play services the app offers Google's fix instead of its screens. */
public class PlayServicesCheckTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // A static flag on the shadow, set before the test builds the activity, so the activity's
        // check sees the services as absent.
        StartSupport.ShadowPlayServices.present = false;
    }

    @Test
    public void withoutPlayServicesTheFixDialogShowsAndNoLandingPage() throws Exception {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // ShadowDialog remembers the last dialog shown.
        assertTrue(StartSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SplashScreenFragment"));
    }
}
