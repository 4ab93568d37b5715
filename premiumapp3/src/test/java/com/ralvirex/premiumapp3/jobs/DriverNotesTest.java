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

/** Job 20: the note written for the driver goes with the booking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class DriverNotesTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
        server.usePaymentMethod(1, "Cash");
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theNoteGoesWithTheBooking() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", StartSupport.place("1 Grey Street", 54.9730, -1.6130));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 2);
        new EVENT_PICKUP_DATE(later);
        activity.findViewById(R.id.bttNotesButton).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DriverNotesFragment") != null));
        ((EditText) activity.findViewById(R.id.txtDriverNote)).setText("Ring the bell at the side door");
        activity.findViewById(R.id.bttSave).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.findViewById(R.id.bttPlaceBooking) != null && activity.findViewById(R.id.bttPlaceBooking).isShown()));
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
        assertEquals("Ring the bell at the side door", server.bookings.bookings("ann@example.com").get(0).get("DriverNote"));
    }
}
