package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job 47: the crash and analytics reports reach their stand-ins (Crashlytics, Answers), which
 * write what they are given to the log: the build's keys at start, then the signed-in user and the
 * log-in event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class ReportingTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "7700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theStartAndALogInAreReported() throws Exception {
        StartSupport.logIn("ann@example.com", "secret1");
        assertTrue(StartSupport.waitFor(() -> logged("Answers").contains("login {method=SIGN_IN, success=true}")));
        assertTrue(logged("Crashlytics").toString(), logged("Crashlytics").contains("FLAVOR = " + com.ralvirex.premiumapp3.BuildConfig.FLAVOR));
        assertTrue(logged("Crashlytics").contains("userEmail = ann@example.com"));
    }
}
