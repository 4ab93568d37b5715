package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: on a device without Google Play services the app offers Google's fix instead of its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class PlayServicesCheckTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        StartSupport.ShadowPlayServices.present = false;
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void withoutPlayServicesTheFixDialogShowsAndNoLandingPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(StartSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SplashScreenFragment"));
    }
}
