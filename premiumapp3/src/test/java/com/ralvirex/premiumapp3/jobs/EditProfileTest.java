package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 36: the user edits the name on the profile, confirms with the password, and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public class EditProfileTest {
    private static StandInApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartSupport.startServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theNewNameIsSavedAfterThePasswordIsConfirmed() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        ((EditText) activity.findViewById(R.id.txtFirstName)).setText("Anna");
        activity.findViewById(R.id.bttSave).performClick();
        StartSupport.confirmDialog(activity, "secret1");

        assertTrue(StartSupport.waitFor(() -> "Anna".equals(server.profile("ann@example.com").get("FirstName"))));
        assertTrue(StartSupport.waitFor(() -> "Anna".equals(com.ralvirex.premiumapp3.feeddata.UserProfile.getInstance().getFirstName())));
    }
}
