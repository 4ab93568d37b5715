package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Job 21: a promotion code the operator doesn't hold is refused; one it holds takes its discount off the quote and the booking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class PromotionCodeTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
        server.usePaymentMethod(1, "Cash");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
        server.bookings.addPromotion("SPRING2", 2.0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aKnownCodeTakesItsDiscountOff() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        new EVENT_DESTINATION_ADDRESS(new AppAddress(StartSupport.place("Central Station", 54.9686, -1.6174)));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 2);
        new EVENT_PICKUP_DATE(later);
        TextView quote = activity.findViewById(R.id.txtQuote);
        assertTrue(StartSupport.waitFor(() -> quote.getText().toString().contains("3.")));
        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PromotionFragment") != null));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText("WINTER9");
        activity.findViewById(R.id.bttApply).performClick();
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).toLowerCase().contains("promotions invalid")));
        StartSupport.confirmDialog(activity, null);

        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PromotionFragment") != null));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText("spring2");
        activity.findViewById(R.id.bttApply).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.txtPromoOriginalQuote) != null
                && ((TextView) activity.findViewById(R.id.txtPromoOriginalQuote)).getText().toString().contains("3.")));
        assertTrue(((TextView) activity.findViewById(R.id.txtQuote)).getText().toString().contains("1."));
        StartSupport.confirmDialog(activity, null);
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        assertEquals(2.0, server.bookings.bookings("ann@example.com").get(0).get("PromotionCodeDiscount"));
    }
}
