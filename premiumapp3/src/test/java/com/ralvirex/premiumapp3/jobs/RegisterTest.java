package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 7: a new user registers in three steps, confirming the phone number with the code sent by SMS. */
public class RegisterTest extends StartSupport {
    @Test
    public void theCodeSentByTheServerConfirmsTheNewAccount() throws Exception {
        MainActivity activity = StartSupport.register(server, "bob@example.com", "secret2", "07700900456", "447700900456");
        assertTrue(server.lastMessageTo("447700900456").matches("[0-9]{4}"));
        assertTrue(StartSupport.waitFor(() -> server.profile("bob@example.com") != null && UserProfile.isLoggedIn()));
        assertTrue(server.passwordMatches("bob@example.com", "secret2"));
    }
}
