/*
 * Registers promotion SPRING2 worth 2.0 on the fake server, then waits for a quote to Central
 * Station. An unknown code gets an "invalid" message. The known code, typed in lower case, keeps
 * the old quote (3.x) on show and brings the new quote down to 1.x, because 3.x minus 2.0 is 1.x.
 * The placed booking then records the 2.0 discount.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 21: a promotion code the operator doesn't hold is refused; one it holds takes its discount off the quote and the booking. */
public class PromotionCodeTest extends StartSupport.Bookings {
    @BeforeClass
    public static void settings() {
        // With a quote of 3.something, this 2.0 discount gives a quote starting with 1.
        server.bookings.addPromotion("SPRING2", 2.0);
    }

    @Test
    public void aKnownCodeTakesItsDiscountOff() throws Exception {
        MainActivity activity = StartSupport.annBookingAtGreyStreet();
        StartSupport.toCentralStation();
        StartSupport.pickupInTwoHours();
        TextView quote = activity.findViewById(R.id.txtQuote);
        // The check reads only the whole-pound part, so pence don't matter.
        assertTrue(StartSupport.waitFor(() -> quote.getText().toString().contains("3.")));
        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PromotionFragment") != null));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText("WINTER9");
        activity.findViewById(R.id.bttApply).performClick();
        // The text is lower-cased so the message matches in any case.
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).toLowerCase().contains("promotions invalid")));
        // The error dialog is closed before the promotion screen is opened again.
        StartSupport.confirmDialog(activity, null);

        activity.findViewById(R.id.bttPromotions).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PromotionFragment") != null));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText("spring2");
        activity.findViewById(R.id.bttApply).performClick();
        // The original-quote view may not exist before a code is applied, so it is checked for
        // null first.
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.txtPromoOriginalQuote) != null
                && ((TextView) activity.findViewById(R.id.txtPromoOriginalQuote)).getText().toString().contains("3.")));
        assertTrue(((TextView) activity.findViewById(R.id.txtQuote)).getText().toString().contains("1."));
        StartSupport.confirmDialog(activity, null);
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        // The server keeps the discount as the Double 2.0, so the assertion compares boxed values.
        assertEquals(2.0, server.bookings.bookings("ann@example.com").get(0).get("PromotionCodeDiscount"));
    }
}
