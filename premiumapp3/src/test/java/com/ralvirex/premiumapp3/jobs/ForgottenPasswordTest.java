package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** Job 5: a user who forgot the password asks for it by e-mail from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class ForgottenPasswordTest {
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
    public void theReminderIsSentToTheAddressTypedIn() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        activity.findViewById(R.id.bttLogin).performClick();
        StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);
        ((EditText) activity.findViewById(R.id.txtEmailAddress)).setText("ann@example.com");
        activity.findViewById(R.id.txtForgottenPassword).performClick();

        assertTrue(StartSupport.waitFor(() -> server.lastMessageTo("ann@example.com") != null));
        assertTrue(StartSupport.screenText(activity.getWindow().getDecorView()).contains("password"));
    }
}
