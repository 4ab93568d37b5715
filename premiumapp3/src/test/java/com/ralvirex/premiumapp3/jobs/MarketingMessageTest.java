package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 10: a marketing message pushed to the device shows in a snackbar until the user closes it. */
public class MarketingMessageTest extends StartSupport {
    @Test
    public void thePushedMessageShowsUntilClosed() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        // The device hands the push to the service that the app's manifest names for Firebase's messaging event.
        String receiver = activity.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName()), 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(receiver).asSubclass(FirebaseMessagingService.class)).create().get();
        // A data-only push (no notification part) arrives first: the app carries on and shows no message for it.
        Bundle data = new Bundle();
        data.putString("offer", "airport");
        service.onMessageReceived(new RemoteMessage(data));
        StartSupport.later(1);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.bttAction2));

        Bundle message = new Bundle();
        message.putString("gcm.n.body", "Half price to the airport this weekend");
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("Half price to the airport")));

        Button close = activity.getWindow().getDecorView().findViewById(R.id.bttAction2);
        assertEquals(activity.getString(R.string.event_close), close.getText().toString());
        close.performClick();
        assertTrue(StartSupport.waitFor(() -> !StartSupport.screenText(activity.getWindow().getDecorView()).contains("Half price to the airport")));
    }
}
