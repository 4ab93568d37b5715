package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 44: the side menu's driver on-boarding item opens the operator's on-boarding page in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class OnBoardingTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.putPreference("DriverOnboardingURL", "https://drivers.example/join", "String", 1);
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOnBoardingItemOpensTheOperatorsPage() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        activity.mDrawerRecyclerView.measure(0, 0);
        activity.mDrawerRecyclerView.layout(0, 0, 600, 2000);
        int last = activity.mDrawerRecyclerView.getAdapter().getItemCount() - 1;
        TextView item = activity.mDrawerRecyclerView.findViewHolderForAdapterPosition(last).itemView.findViewById(com.ralvirex.premiumapp3.R.id.txtText);
        assertEquals("Drive with us", item.getText().toString());

        ((android.view.View) item.getParent()).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://drivers.example/join", opened.getDataString());
    }
}
