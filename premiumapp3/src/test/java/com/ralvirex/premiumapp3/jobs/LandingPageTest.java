/*
 * Launches to the landing page, checks the labels on its two buttons, and checks that pressing Log
 * in brings up the log-in screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 3: a signed-out user lands on Log in / Register, and Log in opens the log-in screen. */
public class LandingPageTest extends StartSupport {
    @Test
    public void landingOffersLogInAndRegisterAndLogInOpensTheLoginScreen() throws Exception {
        // Returns once the landing page is up, with no user logged in.
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        Button logIn = activity.findViewById(R.id.bttLogin);
        // The labels are compared exactly, so any change to their text breaks the test.
        assertEquals("Log in", logIn.getText().toString());
        assertEquals("Register", ((Button) activity.findViewById(R.id.bttRegister)).getText().toString());

        logIn.performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null));
    }
}
