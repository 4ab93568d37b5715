package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Fleet Engine consumer SDK's map view (the SDK is not served here): the home
 * screen's map area, a plain layout that the map's owner fills.
 */
public class ConsumerMapView extends FrameLayout {
    public ConsumerMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
