// Stand-in for the Fleet Engine consumer SDK's AuthTokenFactory (transportation-consumer is not served here): the
// SDK asks the app's factory for the token of a trip before it reads that trip from Fleet Engine.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

public interface AuthTokenFactory {
    String getToken(AuthTokenContext context);
}
