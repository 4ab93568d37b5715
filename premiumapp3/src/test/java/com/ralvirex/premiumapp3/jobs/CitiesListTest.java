/*
 * Stores a two-city list preference on the test server and logs Ann in. It then opens the Cities
 * screen through the presentation controller and reads the list's adapter to check both names, in
 * the order they were stored.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 40: the side menu's Cities lists the cities that the operator serves. */
public class CitiesListTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        // The JSON array is stored as a List preference. Newcastle then Durham is the order the
        // adapter is expected to keep.
        server.putPreference("NationalAppCitiesList", "[\"Newcastle\", \"Durham\"]", "List", 1);
    }

    @Test
    public void theOperatorsCitiesAreListed() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        // The result is not asserted. The wait only holds the test until the pickup screen exists,
        // before the menu switches screens.
        StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        PresentationController.getInstance().showNavigationScreen(PresentationController.SIDE_MENU_CITIES);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CitiesListFragment") != null));

        ListView cities = activity.findViewById(R.id.listCities);
        // Reads the adapter items directly, so no rows need to be laid out.
        assertEquals("Newcastle", cities.getAdapter().getItem(0));
        assertEquals("Durham", cities.getAdapter().getItem(1));
    }
}
