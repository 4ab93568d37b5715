package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;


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

/** Job 7: a new user registers in three steps, confirming the phone number with the code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class RegisterTest {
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
    public void theCodeSentByTheServerConfirmsTheNewAccount() throws Exception {
        MainActivity activity = StartSupport.register(server, "bob@example.com", "secret2", "07700900456", "447700900456");
        assertTrue(server.lastMessageTo("447700900456").matches("[0-9]{4}"));
        assertTrue(StartSupport.waitFor(() -> server.profile("bob@example.com") != null && UserProfile.isLoggedIn()));
        assertTrue(server.passwordMatches("bob@example.com", "secret2"));
    }
}
