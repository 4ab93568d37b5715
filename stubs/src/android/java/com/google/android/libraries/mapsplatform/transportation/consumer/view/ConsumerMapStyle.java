package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fleet Engine consumer SDK's style of a journey session's routes and markers
 * (the SDK is not served here): it keeps the options given for each route and marker type.
 */
public class ConsumerMapStyle {
    private final Map<Integer, PolylineOptions> polylineStyles = new HashMap<>();
    private final Map<Integer, MarkerOptions> markerStyles = new HashMap<>();

    public void setPolylineStyleOptions(int polylineType, PolylineOptions options) { polylineStyles.put(polylineType, options); }

    public void setMarkerStyleOptions(int markerType, MarkerOptions options) { markerStyles.put(markerType, options); }
}
