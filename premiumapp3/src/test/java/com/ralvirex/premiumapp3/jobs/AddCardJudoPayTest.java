/*
 * Adding a card from the wallet starts JudoPay's RegisterCardActivity for a result. The test
 * builds that screen itself with a preset card, then feeds its result code and intent back to the
 * main activity. The wallet must then show the card by its last four digits, as the default, and
 * the server must hold it as the default.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.judopay.RegisterCardActivity;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 32: a card registered on JudoPay's card screen from the wallet is saved to the account by its token and becomes the default. */
public class AddCardJudoPayTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // The GBP currency preference is set for the card registration.
        server.putPreference("CreditCardCurrency", "GBP", "String", 1);
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
    }

    @Test
    public void theRegisteredCardJoinsTheWalletAsItsDefault() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        StartSupport.addToWallet(activity, R.id.add_credit_card);

        // The intent is captured from the request the wallet made, so the card screen is built
        // with exactly what the app sent.
        Intent card = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The card must be preset before the screen is built, so that its setup has a number and
        // expiry to register.
        RegisterCardActivity.enterCard("4976000000003436", "1230");
        RegisterCardActivity cardScreen = Robolectric.buildActivity(RegisterCardActivity.class, card).setup().get();
        // This hands the card screen's outcome back as if Android had returned it, which is what
        // makes the wallet save the card's token.
        shadowOf(activity).receiveResult(card, shadowOf(cardScreen).getResultCode(), shadowOf(cardScreen).getResultIntent());
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 3436") != null
                && StartSupport.walletRow(activity, "Card ending 3436").findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE));
        // The third server-side entry must carry IsDefault true.
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(2).get("IsDefault"));
    }
}
