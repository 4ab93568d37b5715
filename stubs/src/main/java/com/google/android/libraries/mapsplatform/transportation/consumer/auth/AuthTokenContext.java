// Stand-in for the Fleet Engine consumer SDK's AuthTokenContext (transportation-consumer is not served here): what a
// token is asked for, the trip's id.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

public final class AuthTokenContext {
    private final String tripId;

    public AuthTokenContext(String tripId) {
        this.tripId = tripId;
    }

    /** The trip whose token is asked for; null when the request names none. */
    public String getTripId() {
        return tripId;
    }
}
