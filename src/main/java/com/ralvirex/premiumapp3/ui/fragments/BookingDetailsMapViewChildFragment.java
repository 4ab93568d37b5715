/*
 * Shows a booking's pickup and, when there is one, its destination as markers on a Google map, and
 * moves the camera to frame them. onCreateView lets the base class build the map view, then asks
 * for the map asynchronously. onMapReady receives the map, stores it in the inherited mMap and
 * reads the booking from the fragment arguments. With two points the camera fits both; with only a
 * pickup it centres there at the base class's current zoom level.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

/**
 * The map of the booking details screen: the booking's pickup and destination.
 */
public class BookingDetailsMapViewChildFragment extends MapViewBaseFragment implements OnMapReadyCallback {
    /**
     * Pixels left between the box around the two markers and the edges of the map when both points
     * are framed.
     */
    private static final int PADDING = 96;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        BookingContent booking = getArguments() == null ? null : (BookingContent) getArguments().getParcelable("BOOKING_RECORD");
        // A missing arguments bundle, a missing booking or a booking with no pickup position
        // leaves the map with no markers and its camera where it was.
        if (booking == null || booking.getFromAddressLatLng() == null) {
            return;
        }
        LatLng from = booking.getFromAddressLatLng();
        LatLng to = booking.getToAddressLatLng();
        mMap.addMarker(new MarkerOptions().position(from));
        if (to != null) {
            mMap.addMarker(new MarkerOptions().position(to));
            // The builder gives the smallest box that holds both points, and the camera fits that
            // box inset by 96 pixels on each side.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(from).include(to).build(), PADDING));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(from, getZoomLevelCurrent()));
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
