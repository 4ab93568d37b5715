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
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 32: a card registered on JudoPay's card screen from the wallet is saved to the account by its token and becomes the default. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class AddCardJudoPayTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("CreditCardCurrency", "GBP", "String", 1);
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRegisteredCardJoinsTheWalletAsItsDefault() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.add_credit_card) != null && activity.findViewById(R.id.add_credit_card).isShown()));
        activity.findViewById(R.id.add_credit_card).performClick();

        Intent card = shadowOf(activity).getNextStartedActivityForResult().intent;
        RegisterCardActivity.enterCard("4976000000003436", "1230");
        RegisterCardActivity cardScreen = Robolectric.buildActivity(RegisterCardActivity.class, card).setup().get();
        shadowOf(activity).receiveResult(card, shadowOf(cardScreen).getResultCode(), shadowOf(cardScreen).getResultIntent());
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 3436") != null
                && StartSupport.walletRow(activity, "Card ending 3436").findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE));
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(2).get("IsDefault"));
    }
}
