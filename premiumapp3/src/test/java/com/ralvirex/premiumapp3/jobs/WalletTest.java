/*
 * Puts gratuity and two payment methods on the server, then opens the wallet. It makes the card
 * the default, sets a gratuity with btt10, and removes the card with a long click and a
 * confirmation. After each step it checks the screen, the stored preference or the server's list
 * of methods.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 31: the wallet from the side menu lists the account's payment methods; one becomes the default, one is removed, and the default tip is set. */
public class WalletTest extends StartSupport {
    /**
     * Runs once before the test, so the wallet loads both methods and gratuity is on.
     */
    @BeforeClass
    public static void settings() {
        server.putPreference("GratuityEnabled", true, "Boolean", 1);
        server.usePaymentMethod(1, "Cash");
        server.usePaymentMethod(2, "Card ending 4242");
    }

    @Test
    public void theDefaultIsChosenAMethodRemovedAndTheTipSet() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 4242") != null));

        StartSupport.walletRow(activity, "Card ending 4242").performClick();
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 4242") != null
                && StartSupport.walletRow(activity, "Card ending 4242").findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE));
        // Index 1 is read as the card, the second method added.
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(1).get("IsDefault"));

        activity.findViewById(R.id.btt10).performClick();
        // Read straight after the click, so the setting must be stored during that click.
        assertEquals(AppGlobals.GratuitySetting.GRATUITY_SETTING_10, Prefs.getInstance().getGratuitySetting());

        StartSupport.walletRow(activity, "Card ending 4242").performLongClick();
        StartSupport.confirmDialog(activity, null);
        // Waits until the card row is gone and the cash row is still there.
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 4242") == null && StartSupport.walletRow(activity, "Cash") != null));
        assertEquals(1, server.wallet.paymentMethods("ann@example.com").size());
        // The test only ever made the card the default, so after the card is removed the remaining
        // method must be marked as the default on the server.
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(0).get("IsDefault"));
    }
}
