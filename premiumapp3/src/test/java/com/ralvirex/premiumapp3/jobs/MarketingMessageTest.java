package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.events.EVENT_MARKETING_MESSAGE_RECEIVED;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;

/** Job 10: a marketing message that arrives shows in a snackbar until the user closes it. */
public class MarketingMessageTest extends StartSupport {
    @Test
    public void theMessageShowsUntilClosed() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        // The push receiver's part: the message arrives on the bus.
        ApplicationInstance.mBus.post(new EVENT_MARKETING_MESSAGE_RECEIVED("Half price to the airport this weekend"));
        assertTrue(StartSupport.waitFor(() -> StartSupport.screenText(activity.getWindow().getDecorView()).contains("Half price to the airport")));

        Button close = activity.getWindow().getDecorView().findViewById(R.id.bttAction2);
        assertEquals(activity.getString(R.string.event_close), close.getText().toString());
        close.performClick();
        assertTrue(StartSupport.waitFor(() -> !StartSupport.screenText(activity.getWindow().getDecorView()).contains("Half price to the airport")));
    }
}
