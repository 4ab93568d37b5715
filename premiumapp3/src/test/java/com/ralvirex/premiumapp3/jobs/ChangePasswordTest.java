package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/**
 * Job 38: the user changes the password from the profile: a wrong current password shows the
 * server's error; the right one changes it, and the next start logs in with the new one.
 */
public class ChangePasswordTest extends StartSupport {
    private static void change(MainActivity activity, String current) {
        ((EditText) activity.findViewById(R.id.txtOldPassword)).setText(current);
        ((EditText) activity.findViewById(R.id.txtNewPassword)).setText("secret9");
        ((EditText) activity.findViewById(R.id.txtConfirmPassword)).setText("secret9");
        activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment").getView().findViewById(R.id.bttSave).performClick();
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndTheNewOneLogsInAtTheNextStart() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        activity.findViewById(R.id.bttChangePassword).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") != null));
        change(activity, "secret2");
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("The password is incorrect")));
        StartSupport.confirmDialog(activity, null);

        change(activity, "secret1");
        StartSupport.confirmDialog(activity, null);
        assertTrue(server.passwordMatches("ann@example.com", "secret9"));
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UserProfileFragment").isVisible()));

        activity.onStop(); // the user leaves the app; the next start logs in with the kept password
        assertTrue(StartSupport.launchUntil("CurrentLocationFragment").getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
    }
}
