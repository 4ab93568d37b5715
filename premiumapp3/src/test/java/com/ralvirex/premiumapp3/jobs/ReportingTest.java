package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.StartSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job 47: the crash and analytics reports reach their stand-ins (Crashlytics, Answers), which
 * write what they are given to the log: the build's keys at start, then the signed-in user and the
 * log-in event.
 */
public class ReportingTest extends StartSupport {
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
