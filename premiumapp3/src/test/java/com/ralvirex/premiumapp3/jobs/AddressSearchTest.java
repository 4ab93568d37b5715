/*
 * Puts Ann on the pickup screen at a fixed location, with one earlier booking address on the
 * server. The test opens the search and checks the three default lists. It then types a query and
 * checks the results, and picks the last result. The choice arrives on the app's event bus as
 * EVENT_ADDRESS_AVAILABLE and is caught by onChosen, so the test must register before it clicks.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 14: the pickup search lists the airports, the passenger's recent addresses and the popular
 * places nearby; a query lists the matching addresses and the autocomplete places, and a place
 * chosen from these is looked up and becomes the pickup.
 */
public class AddressSearchTest extends StartSupport.Town {
    /**
     * The bus handler writes this field and the polling lambda reads it, so volatile makes the
     * handler's write visible to that read.
     */
    private volatile EVENT_ADDRESS_AVAILABLE chosen;

    @BeforeClass
    public static void settings() {
        // This booked address is what fills the Recent section of the default lists.
        server.addresses.booked("ann@example.com", "40 Quayside");
    }

    @Subscribe
    public void onChosen(EVENT_ADDRESS_AVAILABLE event) {
        // Only the latest event is kept, and the test checks it after the click.
        chosen = event;
    }

    @Test
    public void theListsAndAQueryOfferAddressesAndAnAutocompletePlaceBecomesThePickup() throws Exception {
        MainActivity activity = StartSupport.annOnPickupScreen();
        // The location is fixed so the pickup address, the nearby places and the place lookup all
        // resolve around one point.
        StartSupport.fixAt(54.9740, -1.6130);
        assertTrue(StartSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().length() > 0));

        activity.findViewById(R.id.bttSearchIcon).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddAddressFragment") != null));
        RecyclerView list = activity.findViewById(R.id.destinationRecyclerView);
        String lists = "Airports | Newcastle Airport, | Woolsington | Recent | 40 Quayside, | Newcastle | Nearby | Central Station, | Neville Street |";
        // The wait's result is ignored so that the assertEquals that follows reports the actual
        // text when it differs.
        StartSupport.waitFor(() -> StartSupport.screenText(list).equals(lists));
        assertEquals(lists, StartSupport.screenText(list));

        // Registration has to come before the click, or the event would be posted with no
        // subscriber and chosen would stay null.
        ApplicationInstance.mBus.register(this);
        ((SearchView) activity.findViewById(R.id.my_awesome_search_view)).setQuery("grey st", false);
        // The same two addresses appear twice, once as matching addresses and once as autocomplete
        // places.
        String results = "Search results | 12 Grey Street, | Newcastle | 3 Grey Street, | Newcastle | 12 Grey Street, | Newcastle | 3 Grey Street, | Newcastle |";
        StartSupport.waitFor(() -> StartSupport.screenText(list).equals(results));
        assertEquals(results, StartSupport.screenText(list));
        // The last row is taken, which is the second "3 Grey Street" and belongs to the
        // autocomplete places.
        View place = list.getChildAt(list.getChildCount() - 1);
        assertEquals("3 Grey Street,", ((TextView) place.findViewById(R.id.addressTextView)).getText().toString());
        place.findViewById(R.id.rootView).performClick();
        assertTrue(StartSupport.waitFor(() -> chosen != null));
        // The looked-up address joins the row's two lines with a space, for example "3 Grey
        // Street," + "Newcastle".
        assertEquals("3 Grey Street, Newcastle", chosen.getAddress().getAddressLines());
        assertEquals(54.9722, chosen.getLatLng().latitude, 1e-6);
    }
}
