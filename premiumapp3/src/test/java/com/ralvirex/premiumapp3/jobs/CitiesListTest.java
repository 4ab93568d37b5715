package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 40: the side menu's Cities lists the cities that the operator serves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class CitiesListTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("NationalAppCitiesList", "[\"Newcastle\", \"Durham\"]", "List", 1);
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOperatorsCitiesAreListed() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        PresentationController.getInstance().showNavigationScreen(PresentationController.SIDE_MENU_CITIES);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CitiesListFragment") != null));

        ListView cities = activity.findViewById(R.id.listCities);
        assertEquals("Newcastle", cities.getAdapter().getItem(0));
        assertEquals("Durham", cities.getAdapter().getItem(1));
    }
}
