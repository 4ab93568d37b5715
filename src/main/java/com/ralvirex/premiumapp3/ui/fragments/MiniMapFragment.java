/*
 * Shows one booking on a small, gesture-free map that can then be captured as a picture. The view
 * comes from MapViewBaseFragment, the booking from the arguments, and the map is asked for right
 * away. showBooking runs when the map is ready and again on each EVENT_UI_MINI_MAP_UPDATE_REQ. It
 * draws only once both the map and a booking with a pickup point exist. Each draw posts
 * EVENT_UI_MINI_MAP_READY once the tiles load, after which renderBitmap can snapshot it.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_UPDATE_REQ;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

import org.greenrobot.eventbus.Subscribe;

/**
 * A small map of one booking's pickup and destination. Once the map has drawn it posts
 * EVENT_UI_MINI_MAP_READY; the screen then has it rendered as a picture into its map tiles.
 */
public class MiniMapFragment extends MapViewBaseFragment implements OnMapReadyCallback {
    /**
     * Pixels left around the two markers when the camera frames both points.
     */
    private static final int PADDING = 48;
    /**
     * Null when no arguments were given, until an update request supplies a booking.
     */
    private BookingContent mBooking;

    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBooking = getArguments() == null ? null : (BookingContent) getArguments().getParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT);
        // The base view already exists here, so the request goes straight to the map view rather
        // than waiting in the pending list.
        getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // With gestures off, the framing set by showBooking stays as drawn for the snapshot.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        showBooking();
    }

    private void showBooking() {
        // Reached from both onMapReady and handleUpdate, so whichever comes first returns until
        // the other has supplied its part. A booking with no pickup draws nothing.
        if (mMap == null || mBooking == null || mBooking.getFromAddressLatLng() == null) {
            return;
        }
        // Removes the markers of a previous booking before an update redraws.
        mMap.clear();
        LatLng from = mBooking.getFromAddressLatLng();
        LatLng to = mBooking.getToAddressLatLng();
        mMap.addMarker(new MarkerOptions().position(from));
        if (to != null) {
            mMap.addMarker(new MarkerOptions().position(to));
            // The bounds built from the pickup and destination let the camera fit both points
            // inside the padding.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(from).include(to).build(), PADDING));
        } else {
            // With no destination, the camera centres on the pickup at the base's current zoom, 16
            // unless a subclass call changed it.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(from, getZoomLevelCurrent()));
        }
        // Set again on each draw, so every redraw posts a fresh ready event once its tiles have
        // loaded.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mBus.post(new EVENT_UI_MINI_MAP_READY());
            }
        });
    }

    @Subscribe
    public void handleUpdate(EVENT_UI_MINI_MAP_UPDATE_REQ request) {
        mBooking = request.getBooking();
        showBooking();
    }

    /**
     * Puts a picture of the map into both tiles and shows them in place of the live map, fading the
     * transition view out when asked to animate.
     */
    public void renderBitmap(final View locationMap, final ImageView mapTile, final ImageView mapTile2, final RelativeLayout transitioner, final boolean animate) {
        // Before onMapReady there is no map to capture, and the tiles stay as they are.
        if (mMap == null) {
            return;
        }
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                mapTile.setImageBitmap(bitmap);
                mapTile2.setImageBitmap(bitmap);
                mapTile.setVisibility(View.VISIBLE);
                mapTile2.setVisibility(View.VISIBLE);
                locationMap.setVisibility(View.INVISIBLE);
                if (animate) {
                    // Fades the transition view out over 250 ms; otherwise it disappears at once.
                    transitioner.animate().alpha(0f).setDuration(250);
                } else {
                    transitioner.setAlpha(0f);
                }
            }
        });
    }

    /**
     * Keeps the time and the two address texts within the width of the map picture.
     */
    public void layoutTextViews(ImageView mapTile, TextView time, TextView fromText, TextView toText) {
        // The width is 0 before the tile has been laid out, and then no limit is set.
        int width = mapTile.getWidth();
        if (width > 0) {
            time.setMaxWidth(width);
            fromText.setMaxWidth(width);
            toText.setMaxWidth(width);
        }
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is what gets registered, so handleUpdate receives update requests.
        return this;
    }
}
