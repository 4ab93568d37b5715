/*
 * Types Ann's address on the log-in screen and taps the forgotten-password link. It then waits for
 * the test server to record a message to that address and checks that the screen mentions the
 * password.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 5: a user who forgot the password asks for it by e-mail from the log-in screen. */
public class ForgottenPasswordTest extends StartSupport {
    @Test
    public void theReminderIsSentToTheAddressTypedIn() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        activity.findViewById(R.id.bttLogin).performClick();
        // Not asserted. It only holds the test until the log-in screen exists, so the e-mail field
        // can be found.
        StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);
        ((EditText) activity.findViewById(R.id.txtEmailAddress)).setText("ann@example.com");
        activity.findViewById(R.id.txtForgottenPassword).performClick();

        // The reminder counts as sent once the server holds a message for the typed address.
        assertTrue(StartSupport.waitFor(() -> server.lastMessageTo("ann@example.com") != null));
        // A loose check that any text on screen contains "password".
        assertTrue(StartSupport.screenText(activity.getWindow().getDecorView()).contains("password"));
    }
}
