package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Fleet Engine consumer SDK's map view (the SDK is not served here): the home
 * screen's map area, a plain layout that the map's owner fills. Its map draws nothing; see
 * {@link ConsumerGoogleMap}.
 */
public class ConsumerMapView extends FrameLayout {
    private ConsumerGoogleMap map;

    public ConsumerMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the view's map to the callback once the view is laid out, as the SDK does. */
    public void getConsumerGoogleMapAsync(
            ConsumerGoogleMap.ConsumerMapReadyCallback callback, FragmentActivity activity, Object options) {
        if (map == null) map = new ConsumerGoogleMap();
        post(() -> callback.onConsumerMapReady(map));
    }
}
