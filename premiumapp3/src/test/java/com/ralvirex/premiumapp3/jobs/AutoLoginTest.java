package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4, the auto-login: with the credentials kept from an earlier log in, the start signs in and opens the pickup screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class AutoLoginTest {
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
    public void theKeptCredentialsSignInAtTheStart() throws Exception {
        Prefs.getInstance().setAutoLoginUserName("ann@example.com");
        Prefs.getInstance().setAutoLoginPassword(Utility.getMD5String("secret1"));

        MainActivity activity = StartSupport.launchUntil("CurrentLocationFragment");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        assertEquals("Ann", UserProfile.getInstance().getFirstName());
    }
}
