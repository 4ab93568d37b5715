package com.ralvirex.premiumapp3;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start of premiumapp3 under Robolectric: the manifest's ApplicationInstance, then MainActivity
 * against the stand-in API server on 127.0.0.1, on a device with Google Play services. It prints
 * what the screen shows and saves it as target/premiumapp3-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPremiumapp3 extends StartSupport {
    @Test
    public void start() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        System.out.println("premiumapp3 shows: " + StartSupport.screenText(activity.getWindow().getDecorView()));
        File png = StartSupport.savePng(activity, "premiumapp3-start.png");
        System.out.println("premiumapp3 screen saved in " + png.getPath());
    }
}
