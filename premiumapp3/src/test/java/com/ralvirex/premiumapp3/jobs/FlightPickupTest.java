/*
 * Adds two flights landing at NCL today and opens a booking at the airport coordinates. The flight
 * screen's suggestions are filtered by typing a flight number, and the single match is chosen by
 * calling the field's item listener. The chosen address is caught through the event bus in chosen.
 * The booking placed afterwards is checked for the flight number, the pickup latitude and a pickup
 * time tied to the arrival.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

/**
 * Job 16: a pickup at the airport asks for the flight: the airlines landing there today are
 * known, a flight number finds the airline's flights, and the chosen flight becomes the pickup.
 */
public class FlightPickupTest extends StartSupport.Town {
    /**
     * Written by onChosen and polled by waitFor. It stays null until an address event arrives
     * after the test registers with the bus.
     */
    private volatile EVENT_ADDRESS_AVAILABLE chosen;

    @BeforeClass
    public static void settings() {
        // Today's date keeps both flights landing today whenever the test runs.
        String today = LocalDate.now().toString();
        // Both flights land at NCL. BA1326 arrives at 22:15 and EZ3401 at 21:10.
        server.addresses.addFlight("BA", "British Airways", "1326", "LHR", "NCL", today + " 21:00:00.000", today + " 22:15:00.000");
        server.addresses.addFlight("EZ", "Easy Air", "3401", "BRS", "NCL", today + " 20:00:00.000", today + " 21:10:00.000");
    }

    @Subscribe
    public void onChosen(EVENT_ADDRESS_AVAILABLE event) {
        chosen = event;
    }

    /** The flight number field (the flight's own row in the screen uses the same id for its number). */
    private static AutoCompleteTextView autoComplete(android.view.View view) {
        if (view instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) view;
        }
        // A depth-first search over children in order. It returns the first AutoCompleteTextView
        // it finds, and stops at once for views that are not ViewGroups.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            AutoCompleteTextView found = autoComplete(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when no view in the subtree is an AutoCompleteTextView.
        return null;
    }

    @Test
    public void aFlightNumberFindsTheFlightThatBecomesThePickup() throws Exception {
        MainActivity activity = StartSupport.openBooking("ann@example.com", "secret1", 55.0375, -1.6917);
        activity.findViewById(R.id.bttPickupDate).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectFlightPickupFragment") != null));
        // Registered only once the flight screen is up, so address events posted earlier never
        // reach onChosen.
        ApplicationInstance.mBus.register(this);
        AutoCompleteTextView flightNumber = autoComplete(activity.findViewById(R.id.fragment_container));
        // Two airlines land today, so the unfiltered list holds 2 entries once loaded.
        assertTrue(StartSupport.waitFor(() -> flightNumber.getAdapter().getCount() == 2));

        // BA1 matches only BA1326, so EZ3401 drops out.
        flightNumber.setText("BA1");
        // The single item must now be a flight, not an airline entry.
        assertTrue(StartSupport.waitFor(() -> flightNumber.getAdapter().getCount() == 1 && flightNumber.getAdapter().getItem(0) instanceof FlightDetails));
        assertEquals("BA1326", flightNumber.getAdapter().getItem(0).toString());
        // Calls the listener directly for position 0, as a tap on the first suggestion would.
        flightNumber.getOnItemClickListener().onItemClick(null, null, 0, 0);
        activity.findViewById(R.id.bttContinue).performClick();
        assertTrue(StartSupport.waitFor(() -> chosen != null));
        // The address carried by the event is marked as a flight pickup.
        assertTrue(chosen.getAddress().isFlight());

        TextView pickup = activity.findViewById(R.id.txtPickupAddress);
        assertTrue(StartSupport.waitFor(() -> pickup.getText().toString().startsWith("Newcastle Airport")));
        StartSupport.toCentralStation();
        // Sets Central Station as the drop-off, then places the booking.
        StartSupport.placeBooking(activity, false);
        Map<String, Object> booking = server.bookings.bookings("ann@example.com").get(0);
        assertEquals("1326", booking.get("FlightNumber"));
        // The saved pickup latitude matches the airport coordinate the booking was opened with, to
        // 1e-4.
        assertEquals(55.0375, (Double) ((Map<?, ?>) booking.get("FromAddress")).get("Latitude"), 1e-4);
        // 22:45 is 30 minutes after BA1326's 22:15 arrival. The date string itself is the failure
        // message, so a mismatch shows what was sent.
        assertTrue(String.valueOf(booking.get("PickUpDate")), String.valueOf(booking.get("PickUpDate")).contains("22:45"));
    }
}
