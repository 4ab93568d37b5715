/*
 * Makes the test server require app version 33.0 with a store link. A log-in is then expected to
 * end on the upgrade screen with no user logged in, and the upgrade button opens the store link.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 6: a log in from an app version the operator no longer takes leads to the upgrade screen. */
public class ForcedUpgradeTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // Applies to every log-in in this class.
        server.requireAppVersion("33.0", "https://store.example/riverside");
    }

    @Test
    public void anOutOfDateAppIsSentToTheStore() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateFragment") != null));
        // The user is refused, not logged in and then upgraded.
        assertTrue(!UserProfile.isLoggedIn());
        activity.findViewById(R.id.bttUpgrade).performClick();
        // The started intent's data is the store link given at class setup.
        assertEquals("https://store.example/riverside", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
