package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8, the operator's own card provider: accepting the add-card prompt after registering opens the in-app card form. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class AddCardFormPromptTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("CreditCardProvider", "Custom", "String", 1);
        server.offerPaymentMethod(1, "Cash");
        server.offerPaymentMethod(2, "Card");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void acceptingThePromptOpensTheCardForm() throws Exception {
        MainActivity activity = StartSupport.register(server, "cy@example.com", "secret3", "07700900789", "447700900789");
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("card")));
        StartSupport.confirmDialog(activity, null);

        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomAddCreditCardFragment") != null));
    }
}
