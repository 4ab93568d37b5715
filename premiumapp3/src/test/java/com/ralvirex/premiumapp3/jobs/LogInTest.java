/*
 * Tries Ann's log-in with a wrong password, then with the right one on the same screen. It checks
 * the refusal, the pickup screen that follows, the name loaded into UserProfile, and the user name
 * kept in Prefs for the next start.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 4: a user logs in with e-mail and password, reaches the map, and is kept for the auto-login. */
public class LogInTest extends StartSupport {
    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensThePickupScreen() throws Exception {
        // The helper leaves the activity on the log-in screen, so its fields can be reused below.
        MainActivity activity = StartSupport.logIn("ann@example.com", "wrong");
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("incorrect")));
        // A refused log-in leaves no user logged in.
        assertTrue(!UserProfile.isLoggedIn());

        ((EditText) activity.findViewById(R.id.txtPassword)).setText("secret1");
        // The same screen is submitted again with the right password.
        activity.findViewById(R.id.bttSignInButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        assertEquals("Ann", UserProfile.getInstance().getFirstName());
        // The e-mail is stored for the auto-login on the next start.
        assertEquals("ann@example.com", Prefs.getInstance().getAutoLoginUserName());
    }
}
