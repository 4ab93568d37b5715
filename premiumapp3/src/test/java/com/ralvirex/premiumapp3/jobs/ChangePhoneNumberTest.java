/*
 * Opens Ann's profile and confirms the change with her password. It then types a new number on the
 * second page of the registration screen and enters the code the test server recorded for that
 * number. The test waits on the server twice: first for the message to the new number, then for
 * the Telephone field in the profile.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 37: the user changes the phone number from the profile with the code the server sends to the new number. */
public class ChangePhoneNumberTest extends StartSupport {
    @Test
    public void theNewNumberIsSavedOnceItsCodeIsConfirmed() throws Exception {
        MainActivity activity = StartSupport.openProfile("ann@example.com", "secret1");
        activity.findViewById(R.id.bttChangePhoneNumber).performClick();
        StartSupport.confirmDialog(activity, "secret1");
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment") != null));
        // Index 1 is the second page, which holds the number field. Index 2 below is the code
        // page.
        View step2 = StartSupport.registerPage(activity, 1);
        ((EditText) step2.findViewById(R.id.txtTelephoneNumber)).setText("07700900999");
        step2.findViewById(R.id.bttNext).performClick();

        // The number typed as 07700900999 is looked up as 447700900999, its leading 0 replaced by
        // 44. Both the message check and the profile check use that form.
        assertTrue(StartSupport.waitFor(() -> server.lastMessageTo("447700900999") != null));
        View step3 = StartSupport.registerPage(activity, 2);
        ((EditText) step3.findViewById(R.id.txtConfirmationCode)).setText(server.lastMessageTo("447700900999"));
        step3.findViewById(R.id.bttConfirm).performClick();
        // The profile's Telephone changes only after the code is confirmed.
        assertTrue(StartSupport.waitFor(() -> "447700900999".equals(server.profile("ann@example.com").get("Telephone"))));
    }
}
