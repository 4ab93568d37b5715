package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the first start shows the splash, downloads the settings and their images, then moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class SplashSettingsTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void splashDownloadsTheOperatorsSettingsThenGivesWay() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SplashScreenFragment"));

        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment") != null));
        assertEquals("Riverside Cars", Settings.getInstance().getAppTitle());
        assertEquals(Settings.PreferencesState.PREFERENCES_ALL_LOADED, Settings.getInstance().getPreferenceState());
    }
}
