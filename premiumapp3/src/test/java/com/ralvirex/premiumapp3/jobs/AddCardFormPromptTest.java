/*
 * Registers a new user while the card provider is set to Custom. The test waits for the add-card
 * prompt, accepts it, and expects the in-app card form rather than an external card screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 8, the operator's own card provider: accepting the add-card prompt after registering opens the in-app card form. */
public class AddCardFormPromptTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // Setting the provider to Custom is what makes accepting the prompt open
        // CustomAddCreditCardFragment.
        server.putPreference("CreditCardProvider", "Custom", "String", 1);
        server.offerPaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
    }

    @Test
    public void acceptingThePromptOpensTheCardForm() throws Exception {
        MainActivity activity = StartSupport.register(server, "cy@example.com", "secret3", "07700900789", "447700900789");
        // The prompt is recognised only by the word "card" appearing somewhere on screen.
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("card")));
        StartSupport.confirmDialog(activity, null);

        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomAddCreditCardFragment") != null));
    }
}
