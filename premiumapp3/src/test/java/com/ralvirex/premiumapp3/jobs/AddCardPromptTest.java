/*
 * Registers a new user, accepts the add-card prompt, and captures the card screen's intent. The
 * test builds that screen and returns its result to the main activity without a card being entered
 * here. The app must then go on to the pickup screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.judopay.RegisterCardActivity;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 8: after registering, the user is offered to add a card; leaving the card screen goes on to the map. */
public class AddCardPromptTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        server.offerPaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
    }

    @Test
    public void leavingTheCardScreenOpensThePickupScreen() throws Exception {
        // The phone number is passed twice: once in local form and once with the country code.
        MainActivity activity = StartSupport.register(server, "bob@example.com", "secret2", "07700900456", "447700900456");
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("card")));
        // Confirming the prompt is what starts the card screen that is captured on the next line.
        StartSupport.confirmDialog(activity, null);

        Intent card = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No card is entered before this build, unlike the wallet test, so the result returned is
        // whatever the screen produces on its own.
        RegisterCardActivity cardScreen = Robolectric.buildActivity(RegisterCardActivity.class, card).setup().get();
        shadowOf(activity).receiveResult(card, shadowOf(cardScreen).getResultCode(), shadowOf(cardScreen).getResultIntent());
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
    }
}
