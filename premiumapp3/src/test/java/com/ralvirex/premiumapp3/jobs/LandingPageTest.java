package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: a signed-out user lands on Log in / Register, and Log in opens the log-in screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class LandingPageTest {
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
    public void landingOffersLogInAndRegisterAndLogInOpensTheLoginScreen() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        Button logIn = activity.findViewById(R.id.bttLogin);
        assertEquals("Log in", logIn.getText().toString());
        assertEquals("Register", ((Button) activity.findViewById(R.id.bttRegister)).getText().toString());

        logIn.performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null));
    }
}
