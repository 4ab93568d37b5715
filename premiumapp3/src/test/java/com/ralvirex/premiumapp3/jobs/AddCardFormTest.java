/*
 * With the Custom card provider, the test opens the wallet and adds a card through the app's own
 * form. After saving, the wallet must list "Card ending" plus the number's last four digits,
 * marked as default. The server's wallet must also flag that card as its default.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 33: with the operator's own card provider, a card entered in the app's form from the wallet is saved and becomes the default. */
public class AddCardFormTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // Custom makes the add-credit-card action open CustomAddCreditCardFragment instead of an
        // external card screen.
        server.putPreference("CreditCardProvider", "Custom", "String", 1);
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
    }

    @Test
    public void theEnteredCardJoinsTheWalletAsItsDefault() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        StartSupport.addToWallet(activity, R.id.add_credit_card);
        // The form fields below are looked up on the activity, so they must exist before they are
        // filled.
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomAddCreditCardFragment") != null));

        ((EditText) activity.findViewById(R.id.txtName)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.txtNumber)).setText("4111 1111 1111 1111");
        ((EditText) activity.findViewById(R.id.txtExpiryMonth)).setText("12");
        ((EditText) activity.findViewById(R.id.txtExpiryYear)).setText("2030");
        ((EditText) activity.findViewById(R.id.txtCv2)).setText("123");
        // All five fields are filled before the save, so the form has a complete card to submit.
        activity.findViewById(R.id.bttSave).performClick();
        // "1111" is the last four digits of the entered number, and the row's txtDefault view must
        // be visible.
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 1111") != null
                && StartSupport.walletRow(activity, "Card ending 1111").findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE));
        // The card is expected as the third server-side entry, after the payment method already in
        // use.
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(2).get("IsDefault"));
    }
}
