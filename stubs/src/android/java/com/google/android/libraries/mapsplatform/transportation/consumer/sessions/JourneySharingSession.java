package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

/**
 * Stand-in for the Fleet Engine consumer SDK's journey sharing session of one trip (the SDK is not
 * served here, and nothing in this tree starts a session): the type the map's controller shows.
 */
public class JourneySharingSession {
}
