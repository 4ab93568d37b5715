package com.ralvirex.premiumapp3.jobs;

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

/** Jobs 9 and 45: logging in registers the device for push; signing out unregisters it and returns to the landing page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class PushDeviceAndSignOutTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theDeviceIsRegisteredWhileSignedIn() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> server.devices("ann@example.com").size() == 1));

        activity.findViewById(R.id.btnSignOut).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment") != null));
        assertTrue(server.devices("ann@example.com").isEmpty());
        assertTrue(!UserProfile.isLoggedIn());
    }
}
