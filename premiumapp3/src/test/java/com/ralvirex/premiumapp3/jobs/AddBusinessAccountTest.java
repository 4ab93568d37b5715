package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job 34: a business account added from the wallet with its identifier and password is checked, saved under its name and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class AddBusinessAccountTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.usePaymentMethod(1, "Cash");
        server.offerPaymentMethod(4, "Account");
        server.wallet.addBusinessAccount("ACME01", "4321", "Acme Ltd");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCheckedAccountIsSavedAndListed() throws Exception {
        MainActivity activity = StartSupport.openWallet("ann@example.com", "secret1");
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.add_account) != null && activity.findViewById(R.id.add_account).isShown()));
        activity.findViewById(R.id.add_account).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddAccountFragment") != null));

        ((EditText) activity.findViewById(R.id.txtAccountId)).setText("ACME01");
        ((EditText) activity.findViewById(R.id.txtPassword)).setText("4321");
        activity.findViewById(R.id.bttAdd).performClick();
        assertTrue(StartSupport.waitFor(() -> StartSupport.walletRow(activity, "Acme Ltd") != null));
        assertEquals(4, ((java.util.Map<?, ?>) server.wallet.paymentMethods("ann@example.com").get(2).get("PaymentMethod")).get("Type"));
    }
}
