/*
 * Logs in and waits until the fake server holds exactly one push device for the account. It then
 * signs out and checks that the landing page returns, the account has no devices and the profile
 * reports logged out.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Jobs 9 and 45: logging in registers the device for push; signing out unregisters it and returns to the landing page. */
public class PushDeviceAndSignOutTest extends StartSupport {
    @Test
    public void theDeviceIsRegisteredWhileSignedIn() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        // Registration happens after login, so the count is polled rather than read once.
        assertTrue(StartSupport.waitFor(() -> server.devices("ann@example.com").size() == 1));

        activity.findViewById(R.id.btnSignOut).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LandingPageFragment") != null));
        // The device list is read once the landing page appears.
        assertTrue(server.devices("ann@example.com").isEmpty());
        assertTrue(!UserProfile.isLoggedIn());
    }
}
