package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Job 23: a card booking asks for the card's CV2, then the card's 3-D Secure page; once the bank's
 * page has sent the browser back, the booking placed is confirmed. Robolectric's WebView loads no
 * page, so the test posts the form as the WebView would and hands the page it ends on to the
 * fragment's own WebViewClient.
 */
public class ThreeDSecureTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
        server.putPreference("CreditCardSecurityCheck", "CV2", "String", 1);
        server.putPreference("SagePaypreAuthMessageUrl", server.baseUrl() + "/3ds/pre", "String", 1);
        server.usePaymentMethod(2, "Visa ending 4242");
        server.bookings.requireThreeDSecure(true);
    }

    @Test
    public void theBookingIsPlacedOnceTheBankHasCheckedTheCard() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.pickupInTwoHours();
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        StartSupport.confirmDialog(activity, "123");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ThreeDSecureFragment") != null));
        WebView page = activity.findViewById(R.id.wv3DSecurePage);
        assertEquals(server.baseUrl() + "/3ds/pre", shadowOf(page).getLastLoadedUrl());
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.rl3DSecureScreen).isShown()));
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        assertEquals("pendingauthorisation", booking.get("BookingReference"));

        HttpURLConnection form = (HttpURLConnection) new URL(server.baseUrl() + "/3ds/post").openConnection();
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("PaReq=booking-" + booking.get("BookingId") + "&AcsUrl=" + server.baseUrl() + "/3ds/acs").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, form.getResponseCode());
        shadowOf(page).getWebViewClient().onPageFinished(page, form.getURL().toString());
        StartSupport.later(5);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        assertEquals("V1-A1-" + booking.get("BookingId"), server.bookings.bookings("ann@example.com").get(0).get("BookingReference"));
    }
}
