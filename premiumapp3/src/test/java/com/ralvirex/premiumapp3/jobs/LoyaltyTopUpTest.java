package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Job 35: the loyalty card from the side menu shows its balance and transactions; a top-up by the
 * default card goes through the card's 3-D Secure page and the balance shown goes up. Robolectric's
 * WebView loads no page, so the test sends the form that the screen posts as the WebView would and
 * hands the page it ends on to the screen's own WebViewClient.
 */
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = {StartSupport.ShadowPlayServices.class, LoyaltyTopUpTest.ShadowPostingWebView.class})
public class LoyaltyTopUpTest extends StartSupport {
    /** A WebView that keeps the form it is asked to post. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        static String postedTo;
        static byte[] posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedTo = url;
            posted = postData;
        }
    }

    @BeforeClass
    public static void settings() {
        server.putPreference("LoyaltyEnabled", true, "Boolean", 1);
        server.putPreference("SagePaypreAuthMessageUrl", server.baseUrl() + "/3ds/pre", "String", 1);
        server.usePaymentMethod(2, "Visa ending 4242");
        server.bookings.setLoyaltyBalance("ann@example.com", 5.0);
        server.bookings.requireThreeDSecure(true);
    }

    @Test
    public void aTopUpByCardRaisesTheBalanceOnceTheBankHasCheckedTheCard() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        StartSupport.openMenuScreen(activity, PresentationController.SIDE_MENU_LOYALTY);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoyaltyListFragment") != null
                && ((TextView) activity.findViewById(R.id.txtBalance)).getText().toString().contains("5.00")));
        activity.findViewById(R.id.bttTopUp).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoyaltyTopUpFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("LoyaltyTopUpFragment").isResumed()));
        // the screen has the payment methods fetched; the user taps once they are known
        assertTrue(StartSupport.waitFor(() -> com.ralvirex.premiumapp3.Prefs.getInstance().producePaymentMethods().getCurrentPaymentMethod() != null));
        View topUp = activity.getSupportFragmentManager().findFragmentByTag("LoyaltyTopUpFragment").getView();
        ((EditText) topUp.findViewById(R.id.txtAmount)).setText("10");
        ((EditText) topUp.findViewById(R.id.txtCv2)).setText("123");
        topUp.findViewById(R.id.bttTopUp).performClick();

        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ThreeDSecureFragment") != null));
        WebView page = activity.findViewById(R.id.wv3DSecurePage);
        assertEquals(server.baseUrl() + "/3ds/pre", shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.bttContinue).performClick();
        HttpURLConnection form = (HttpURLConnection) new URL(ShadowPostingWebView.postedTo).openConnection();
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(ShadowPostingWebView.posted);
        }
        assertEquals(200, form.getResponseCode());
        shadowOf(page).getWebViewClient().onPageFinished(page, form.getURL().toString());

        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.txtBalance) != null
                && ((TextView) activity.findViewById(R.id.txtBalance)).getText().toString().contains("15.00")));
        assertEquals(15.0, server.bookings.loyaltyBalance("ann@example.com"), 0.001);
        ListView transactions = activity.findViewById(R.id.listTransactions);
        View latest = transactions.getAdapter().getView(0, null, transactions);
        assertEquals("Top-up", ((TextView) latest.findViewById(R.id.txtDescription)).getText().toString());
        // the 3-D Secure screen's trace reached the Firebase Performance stand-in (job 47)
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Trace").stream().anyMatch(log -> log.msg.startsWith("ThreeDSecure")
                && log.msg.contains("Source=Loyalty") && log.msg.contains("Success=True")));
    }
}
