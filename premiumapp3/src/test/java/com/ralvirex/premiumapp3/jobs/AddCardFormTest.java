package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 33: with the operator's own card provider, a card entered in the app's form from the wallet is saved and becomes the default. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class AddCardFormTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("CreditCardProvider", "Custom", "String", 1);
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theEnteredCardJoinsTheWalletAsItsDefault() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.add_credit_card) != null && activity.findViewById(R.id.add_credit_card).isShown()));
        activity.findViewById(R.id.add_credit_card).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomAddCreditCardFragment") != null));

        ((EditText) activity.findViewById(R.id.txtName)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.txtNumber)).setText("4111 1111 1111 1111");
        ((EditText) activity.findViewById(R.id.txtExpiryMonth)).setText("12");
        ((EditText) activity.findViewById(R.id.txtExpiryYear)).setText("2030");
        ((EditText) activity.findViewById(R.id.txtCv2)).setText("123");
        activity.findViewById(R.id.bttSave).performClick();
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Card ending 1111") != null
                && StartSupport.walletRow(activity, "Card ending 1111").findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE));
        assertEquals(true, server.wallet.paymentMethods("ann@example.com").get(2).get("IsDefault"));
    }
}
