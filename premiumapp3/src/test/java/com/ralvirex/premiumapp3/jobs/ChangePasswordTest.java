package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 38: the user changes the password from the profile; the server takes the new one. */
public class ChangePasswordTest extends StartSupport {
    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        activity.findViewById(R.id.bttChangePassword).performClick();
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") != null));
        ((EditText) activity.findViewById(R.id.txtOldPassword)).setText("secret1");
        ((EditText) activity.findViewById(R.id.txtNewPassword)).setText("secret9");
        ((EditText) activity.findViewById(R.id.txtConfirmPassword)).setText("secret9");
        activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment").getView().findViewById(R.id.bttSave).performClick();

        assertTrue(StartSupport.waitFor(() -> server.passwordMatches("ann@example.com", "secret9")));
    }
}
