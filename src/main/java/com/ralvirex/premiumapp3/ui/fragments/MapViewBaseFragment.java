package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

/**
 * Base of the map screens: a Google map view kept in step with the fragment's life, the map once it
 * is ready (mMap, set by the subclass), bus registration like BaseFragment's, and the zoom level the
 * screen wants: level 0 is close to the street, level 1 a wider view, or a level the user pinched to.
 */
public abstract class MapViewBaseFragment extends Fragment {
    private static final float[] ZOOM_LEVELS = {16f, 13f};

    protected GoogleMap mMap;
    protected MainThreadBus mBus = ApplicationInstance.mBus;
    protected PresentationController mPresentationController = PresentationController.getInstance();

    private MapView mMapView;
    private final java.util.List<OnMapReadyCallback> mPendingCallbacks = new java.util.ArrayList<>();
    private boolean mBusRegisterBackgroundEvents = false;
    private float mZoomLevelCurrent = ZOOM_LEVELS[0];
    private float mZoomLevelPrevious = ZOOM_LEVELS[0];

    public abstract Object getBusContext();

    public void setBusRegisterBackgroundEvents(boolean busRegisterBackgroundEvents) {
        mBusRegisterBackgroundEvents = busRegisterBackgroundEvents;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBusRegisterBackgroundEvents) {
            mBus.register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = new MapView(inflater.getContext());
        mMapView.onCreate(savedInstanceState);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            mMapView.getMapAsync(callback);
        }
        mPendingCallbacks.clear();
        return mMapView;
    }

    /**
     * Like the map fragment's: a screen may ask for the map before its view is made (in onCreate);
     * the map view then takes the request when it is made.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMapView == null) {
            mPendingCallbacks.add(callback);
        } else {
            mMapView.getMapAsync(callback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mBusRegisterBackgroundEvents) {
            mBus.register(this);
        }
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        if (!mBusRegisterBackgroundEvents) {
            mBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mBusRegisterBackgroundEvents) {
            mBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Makes the current level the one last applied.
     */
    protected void setZoomLevel() {
        mZoomLevelPrevious = mZoomLevelCurrent;
    }

    protected void setZoomLevel(int level) {
        mZoomLevelPrevious = mZoomLevelCurrent;
        mZoomLevelCurrent = ZOOM_LEVELS[level];
    }

    /**
     * The user zoomed the map themselves: the new level counts as already applied.
     */
    protected void replaceZoomLevel(float zoom) {
        mZoomLevelCurrent = zoom;
        mZoomLevelPrevious = zoom;
    }

    protected void updateZoomLevel(float zoom) {
        mZoomLevelPrevious = mZoomLevelCurrent;
        mZoomLevelCurrent = zoom;
    }

    protected float getZoomLevelCurrent() {
        return mZoomLevelCurrent;
    }

    protected float getZoomLevelPrevious() {
        return mZoomLevelPrevious;
    }
}
