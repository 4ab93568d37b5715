package com.ralvirex.premiumapp3;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start of premiumapp3 under Robolectric: the manifest's ApplicationInstance, then MainActivity
 * against the stand-in API server on 127.0.0.1, on a device with Google Play services. It prints
 * what the screen shows and saves it as target/premiumapp3-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPremiumapp3 {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        System.out.println("premiumapp3 shows: " + StartSupport.screenText(activity.getWindow().getDecorView()));
        File png = StartSupport.savePng(activity, "premiumapp3-start.png");
        System.out.println("premiumapp3 screen saved in " + png.getPath());
    }
}
