/*
 * Sets up a server that offers an Account payment method and knows one business account. The test
 * opens the wallet, fills in that account's identifier and password, and submits. It then expects
 * a wallet row under the account's name and a type-4 entry in the server's wallet.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 34: a business account added from the wallet with its identifier and password is checked, saved under its name and listed. */
public class AddBusinessAccountTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // Cash is set up as a method already in use, so the wallet is not empty before the account
        // is added.
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(4, "Account");
        server.wallet.addBusinessAccount("ACME01", "4321", "Acme Ltd");
    }

    @Test
    public void theCheckedAccountIsSavedAndListed() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        StartSupport.addToWallet(activity, R.id.add_account);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddAccountFragment") != null));

        ((EditText) activity.findViewById(R.id.txtAccountId)).setText("ACME01");
        ((EditText) activity.findViewById(R.id.txtPassword)).setText("4321");
        activity.findViewById(R.id.bttAdd).performClick();
        // The row is found by the account name that the server holds, not by the identifier that
        // was typed.
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Acme Ltd") != null));
        // The new account is expected as the third server-side entry, and its type must be 4, the
        // id offered for Account above.
        assertEquals(4, ((java.util.Map<?, ?>) server.wallet.paymentMethods("ann@example.com").get(2).get("PaymentMethod")).get("Type"));
    }
}
