package com.google.android.libraries.mapsplatform.transportation.consumer.view;

/**
 * Stand-in for the Fleet Engine consumer SDK's controller of the journey sessions a map shows (the
 * SDK is not served here); this tree starts no session on it, so it holds none.
 */
public class ConsumerController {
}
