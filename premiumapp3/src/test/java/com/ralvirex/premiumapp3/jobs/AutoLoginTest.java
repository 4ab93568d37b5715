package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;

/** Job 4, the auto-login: with the credentials kept from an earlier log in, the start signs in and opens the pickup screen. */
public class AutoLoginTest extends StartSupport {
    @Test
    public void theKeptCredentialsSignInAtTheStart() throws Exception {
        Prefs.getInstance().setAutoLoginUserName("ann@example.com");
        Prefs.getInstance().setAutoLoginPassword(Utility.getMD5String("secret1"));

        MainActivity activity = StartSupport.launchUntil("CurrentLocationFragment");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        assertEquals("Ann", UserProfile.getInstance().getFirstName());
    }
}
