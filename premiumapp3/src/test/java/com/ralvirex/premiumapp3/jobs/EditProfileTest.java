/*
 * Changes the first name on Ann's profile and confirms the save with her password. It then checks
 * that both the server's profile and the app's UserProfile hold the new name.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 36: the user edits the name on the profile, confirms with the password, and the server keeps it. */
public class EditProfileTest extends StartSupport {
    @Test
    public void theNewNameIsSavedAfterThePasswordIsConfirmed() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        ((EditText) activity.findViewById(R.id.txtFirstName)).setText("Anna");
        activity.findViewById(R.id.bttSave).performClick();
        // The save goes through only after the password dialog is answered.
        StartSupport.confirmDialog(activity, "secret1");

        assertTrue(StartSupport.waitFor(() -> "Anna".equals(server.profile("ann@example.com").get("FirstName"))));
        // Also checked on the app side, so the local profile is refreshed and not just the
        // server's.
        assertTrue(StartSupport.waitFor(() -> "Anna".equals(com.ralvirex.premiumapp3.feeddata.UserProfile.getInstance().getFirstName())));
    }
}
