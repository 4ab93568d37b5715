package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession;

/**
 * Stand-in for the Fleet Engine consumer SDK's controller of the journey sessions a map shows (the
 * SDK is not served here): it holds the session shown, and the map style of the sessions' routes
 * and markers.
 */
public class ConsumerController {
    private final ConsumerMapStyle consumerMapStyle = new ConsumerMapStyle();
    private JourneySharingSession shownSession;

    public ConsumerMapStyle getConsumerMapStyle() { return consumerMapStyle; }

    public void showSession(JourneySharingSession session) { shownSession = session; }

    public void hideAllSessions() { shownSession = null; }
}
