package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: a log in from an app version the operator no longer takes leads to the upgrade screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class ForcedUpgradeTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
        server.requireAppVersion("33.0", "https://store.example/riverside");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void anOutOfDateAppIsSentToTheStore() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateFragment") != null));
        assertTrue(!UserProfile.isLoggedIn());
        activity.findViewById(R.id.bttUpgrade).performClick();
        assertEquals("https://store.example/riverside", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
