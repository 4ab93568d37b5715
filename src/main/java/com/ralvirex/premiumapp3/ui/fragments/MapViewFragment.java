/*
 * Wraps a Google map in a touch-catching frame and drives its camera, visibility, padding and
 * overlays from subscribed events. onCreateView hides the map view and requests the map
 * asynchronously. onMapReady then sets up gestures, picks a starting position and calls
 * refreshMap, whose first camera move fades the map in through showMap. State is shared through
 * mLastLatLng and the optional bound corners: location, address and focus events move the camera,
 * while route responses set bounds, draw a polyline and add pickup and destination markers once a
 * marker image loads. mInitialRun chooses between jumping and animating the camera, and
 * canAddRoute gates route drawing.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_MAP;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_LAT_LONG_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_BOUNDS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_NEW_MAP_CENTRE;
import com.ralvirex.premiumapp3.events.EVENT_NO_LOCATION_PERMISSION;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.controls.FrameLayoutTouchWrapper;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.VehicleDetailsUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own map-ready, touch and camera listener; onCreateView and onMapReady register it.
 */
public class MapViewFragment extends MapViewBaseFragment implements OnMapReadyCallback, View.OnTouchListener,
                                                                    GoogleMap.OnCameraIdleListener,
                                                                    GoogleMap.OnCameraMoveStartedListener,
                                                                    GoogleMap.OnCameraMoveListener {
    /**
     * Tag that show uses to check whether an instance is already attached.
     */
    public static final String FRAGMENT_TAG;

    static {
        FRAGMENT_TAG = "MapViewFragment";
    }

    /**
     * Optional corners of a region to fit; refreshMap uses them only when both are non-null, and
     * camera moves and focus changes clear them.
     */
    private LatLng mSouthWestBounds;
    private LatLng mNorthEastBounds;
    private ScaleGestureDetector mGestureDetector;
    /**
     * Centre the fragment last aimed at or recorded; moveMapAndUpdatePositionAndVisibleRegion
     * compares against it to skip repeated moves.
     */
    private LatLng mLastLatLng;
    /**
     * True until showMap fades the map in; while true, refreshMap and moves jump the camera
     * instead of animating, and handleHideMap sets it back.
     */
    private boolean mInitialRun = true;
    /**
     * The map's own view inside the touch wrapper; it is the view faded by showMap and
     * handleHideMap.
     */
    private View mOriginalContentView;
    private VehicleDetailsUtility mVehicleDetailsUtility = new VehicleDetailsUtility();
    /**
     * Padding last applied; handleMapPaddingUpdate compares new events against it with isSame.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;
    /**
     * Vehicle type whose markers are shown, -1 before any is chosen; onPause resets it so the next
     * type event after resume redraws.
     */
    private int mVehicleIconIndex = -1;
    private LatLng mPickupLocation;
    private LatLng mDestinationLocation;
    /**
     * Route overlays: pickup marker, destination marker and polyline; they are nulled whenever
     * mMap.clear removes them.
     */
    private Marker mMarkerA;
    private Marker mMarkerB;
    private Polyline mPolyline;
    /**
     * Set when a user gesture starts a camera move and consumed in onCameraIdle.
     */
    private boolean mMapCameraPanned = false;
    /**
     * Only true after mapNewLocationFocusRequested; route responses are drawn only while it holds,
     * and moves and other focus events clear it.
     */
    private boolean canAddRoute = false;

    /**
     * Adds a new instance only when none with FRAGMENT_TAG exists, so repeated calls don't stack
     * fragments.
     */
    public static void show(PresentationController presentationController) {
        Debug.info();

        if (presentationController.findFragmentByTag(FRAGMENT_TAG) == null) {
            presentationController.showBaseFragment(new MapViewFragment(), FRAGMENT_TAG);
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Reads the live camera target, so mMap must already be set.
     */
    private LatLng getCentreLatLng() {
        return mMap.getCameraPosition().target;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Debug.info();

        // mMap is the base-class field that every other method checks before touching the map.
        this.mMap = googleMap;

        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraMoveListener(this);

        mMap.setIndoorEnabled(false);

        // Turning all gestures off first and then enabling only scroll and zoom leaves tilt and
        // rotate off.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);

        setZoomLevel();

        // Keeps a position set by an earlier event; otherwise it tries the camera target and then
        // the device location.
        if (Utility.isNullIsland(mLastLatLng)) {
            LatLng centreLatLng = getCentreLatLng();

            if (!Utility.isNullIsland(centreLatLng)) {
                mLastLatLng = centreLatLng;
            } else {
                mLastLatLng = LocationClient.getInstance().getRealLocationLatLng();
            }
        }

        // The starting pickup counts as the device location until the user pans.
        BookingFragment.isBookingPickupEdited = false;
        BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.DEVICE;

        LocationClient.getInstance().requestCurrentAddress(mLastLatLng);

        // A padding event may have arrived before the map existed, so it is applied now.
        updateMapPadding();

        // With mInitialRun still true, this jumps the camera and triggers the first fade-in.
        refreshMap();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Debug.info();

        mOriginalContentView = super.onCreateView(inflater, container, savedInstanceState);

        // The map stays hidden and transparent until showMap fades it in at a usable position.
        mOriginalContentView.setVisibility(View.INVISIBLE);
        mOriginalContentView.setAlpha(0f);

        // The wrapper receives touches so onTouch can feed pinches to the scale detector.
        FrameLayoutTouchWrapper frameLayoutTouchWrapper = new FrameLayoutTouchWrapper(inflater.getContext());

        frameLayoutTouchWrapper.setOnTouchListener(this);

        frameLayoutTouchWrapper.addView(mOriginalContentView);

        // onMapReady runs later, so mMap stays null until then and handlers must check it.
        getMapAsync(this);

        return frameLayoutTouchWrapper;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The detector is built here and used by onTouch for every touch on the wrapper.
        mGestureDetector = new ScaleGestureDetector(view.getContext(), new MyOnScaleGestureListener());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the index and vehicle details makes the next car-type or marker event rebuild
        // the markers from scratch.
        mVehicleIconIndex = -1;

        mVehicleDetailsUtility.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Debug.info();

        // Every event goes to the scale detector, which calls MyOnScaleGestureListener for
        // pinches.
        mGestureDetector.onTouchEvent(event);

        // Reports the event as handled only once the map exists.
        return mMap != null;
    }

    /**
     * Callback that notifies when the camera has started moving.
     *
     * @param i The reason for the motion starting.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        // Only user gestures count; camera moves made by this class leave the flag unset, so
        // onCameraIdle ignores them.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mMapCameraPanned = true;

            // The event object is built and not kept, so any effect comes from its constructor.
            new EVENT_MAP_MOVE(true);

            // Turning auto updates off stops onLocationChanged from pulling the camera back to the
            // device.
            LocationClient.getInstance().setAutoLocationUpdateStatus(false);
            LocationClient.getInstance().setCentreOnMe(false);

            BookingFragment.isBookingPickupEdited = false;
            // From now on the pickup is the map centre, not the device location.
            BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION;
        }
    }

    @Override
    public void onCameraMove() {
    }

    /**
     * Callback that notifies when the camera has stopped moving.
     */
    @Override
    public void onCameraIdle() {
        // After a user pan, the resting centre becomes the new position and its address is
        // requested.
        if (mMapCameraPanned) {
            mLastLatLng = getCentreLatLng();

            new EVENT_MAP_MOVE(false);

            LocationClient.getInstance().requestCurrentAddress(mLastLatLng);

            mMapCameraPanned = false;
        }
    }

    /**
     * Returns to following the device: re-enables auto updates, resets the pickup state and zoom,
     * then moves to the real location.
     */
    @Subscribe
    public void handleMapMoveMyLocation(EVENT_MAP_MOVE_MY_LOCATION event) {
        Debug.info();

        LocationClient.getInstance().setAutoLocationUpdateStatus(true);
        LocationClient.getInstance().setCentreOnMe(true);

        LocationClient.getInstance().requestCurrentAddress(LocationClient.getInstance().getRealLocationLatLng());

        BookingFragment.isBookingPickupEdited = false;
        BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.DEVICE;

        setZoomLevel(0);

        // Clearing mLastLatLng means the move below compares the device position against null
        // rather than the old centre.
        mLastLatLng = null;

        moveMapAndUpdatePositionAndVisibleRegion(LocationClient.getInstance().getRealLocationLatLng());
    }

    /**
     * Skips the work when the position and zoom are unchanged. The camera moves only when the map
     * exists, the position is non-null and auto updates are on. The bounds, canAddRoute and
     * mLastLatLng are updated either way. For example, an address result while auto updates are
     * off records the new position without moving the camera.
     */
    private void moveMapAndUpdatePositionAndVisibleRegion(LatLng newPosition) {
        if (!Utility.isSame(newPosition, mLastLatLng) || getZoomLevelCurrent() != getZoomLevelPrevious()) {
            Debug.info("long lats are different");

            if (mMap != null && newPosition != null && LocationClient.getInstance().getAutoLocationUpdateStatus()) {
                Debug.info("moving camera...lat/lng = " + newPosition.toString());

                // Before the first fade-in the camera jumps and the map is shown; afterwards it
                // animates over 300 ms.
                if (mInitialRun) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newPosition, getZoomLevelCurrent()));

                    showMap(newPosition);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newPosition, getZoomLevelCurrent()), 300, null);
                }
            }

            // Clearing the corners makes a later refreshMap centre on this point instead of
            // refitting old route bounds.
            mSouthWestBounds = null;
            mNorthEastBounds = null;

            canAddRoute = false;

            mLastLatLng = newPosition;
        }
    }

    /**
     * Fits the bound corners when both are set, otherwise centres on mLastLatLng at the current
     * zoom; with neither set, or no map, it does nothing.
     */
    protected void refreshMap() {
        if (mMap != null) {
            if (mSouthWestBounds != null && mNorthEastBounds != null) {
                // The screen point of the current target is computed before the camera starts
                // moving.
                new EVENT_NEW_MAP_CENTRE(mMap.getProjection().toScreenLocation(mMap.getCameraPosition().target));

                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                                                                                       .include(mSouthWestBounds)
                                                                                       .include(mNorthEastBounds)
                                                                                       .build(),
                                                                       0));
            } else if (mLastLatLng != null) {
                Debug.info("setting zoom level to :" + getZoomLevelCurrent() +
                                   " to lat/long: " + mLastLatLng.toString());

                new EVENT_NEW_MAP_CENTRE(mMap.getProjection().toScreenLocation(mMap.getCameraPosition().target));

                if (mInitialRun) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, getZoomLevelCurrent()));

                    showMap(mLastLatLng);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, getZoomLevelCurrent()), 300, null);
                }
            }
        }
    }

    /**
     * Only supplies the default location when no usable position is known yet.
     */
    @Subscribe
    public void handleNoLocationPermission(EVENT_NO_LOCATION_PERMISSION event) {
        // No location permission so fall back to the default location...
        if (Utility.isNullIsland(mLastLatLng))  {
            mLastLatLng = Settings.getInstance().getDefaultLocation();

            LocationClient.getInstance().requestCurrentAddress(mLastLatLng);

            refreshMap();
        }
    }

    /**
     * Device updates are ignored while auto updates are off, for example after a pan or a
     * new-location focus.
     */
    @Subscribe
    public void onLocationChanged(EVENT_LAT_LONG_UPDATE event) {
        Debug.info();

        if (LocationClient.getInstance().getAutoLocationUpdateStatus()) {
            moveMapAndUpdatePositionAndVisibleRegion(event.getLatLng());
        }
    }

    /**
     * Locks the map on a chosen pickup. It stops auto updates, zooms to level 1 and centres on the
     * address only when one is given, and allows route drawing even without an address.
     */
    @Subscribe
    public void mapNewLocationFocusRequested(EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED event) {
        Debug.info();

        LocationClient.getInstance().setAutoLocationUpdateStatus(false);

        LatLng address = event.getPickupAddress();

        if (address != null) {
            setZoomLevel(1);

            mLastLatLng = address;
        }

        canAddRoute = true;

        // All gestures are disabled, so the user can't pan away from the focused point.
        if (mMap != null) {
            refreshMap();

            mMap.getUiSettings().setAllGesturesEnabled(false);
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.getUiSettings().setZoomGesturesEnabled(false);
        }
    }

    /**
     * Focuses at zoom level 1 on the current position with gestures locked, dropping route bounds
     * and route drawing; the auto-update flag is left as it is.
     */
    @Subscribe
    public void mapLocationFocusRequested(EVENT_MAP_LOCATION_FOCUS_REQUIRED event) {
        Debug.info();

        mSouthWestBounds = null;
        mNorthEastBounds = null;

        canAddRoute = false;

        setZoomLevel(1);

        if (mMap != null) {
            refreshMap();

            mMap.getUiSettings().setAllGesturesEnabled(false);
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.getUiSettings().setZoomGesturesEnabled(false);
        }
    }

    /**
     * Leaves focus mode: bounds and route drawing are cleared, zoom returns to level 0 and scroll
     * and zoom gestures come back.
     */
    @Subscribe
    public void mapLocationFocusNoLongerRequired(EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED event) {
        Debug.info();

        mSouthWestBounds = null;
        mNorthEastBounds = null;

        canAddRoute = false;

        setZoomLevel(0);

        if (mMap != null) {
            // Auto updates resume only if centre-on-me is still set, so after a user pan the
            // camera stays where it was.
            LocationClient.getInstance().setAutoLocationUpdateStatus(LocationClient.getInstance().isCentreOnMe());

            refreshMap();

            mMap.getUiSettings().setAllGesturesEnabled(false);
            mMap.getUiSettings().setScrollGesturesEnabled(true);
            mMap.getUiSettings().setZoomGesturesEnabled(true);
        }
    }

    private void redrawMarkers() {
        Debug.info("Redrawing markers...");

        mVehicleDetailsUtility.redrawMarkers(mMap);
    }

    /**
     * Stores the new marker list for the current vehicle type, or -1 before one is chosen, and
     * redraws.
     */
    @Subscribe
    public void handleGetVehicleMarkersResponse(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        Debug.info();

        mVehicleDetailsUtility.set(event.getVehicleMarkerList(), mVehicleIconIndex);

        redrawMarkers();
    }

    /**
     * Acts only on a real type change. mMap.clear removes every overlay, including the route and
     * the pickup and destination markers, so their references are nulled and later code creates
     * new ones instead of touching removed objects.
     */
    @Subscribe
    public void handleChangeShownCarTypeMainMapResponse(EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP event) {
        Debug.info();

        if (mMap != null && mVehicleIconIndex != event.getVehicleIconIndex()) {
            mMap.clear();

            mPolyline = null;
            mMarkerA = null;
            mMarkerB = null;

            mVehicleIconIndex = event.getVehicleIconIndex();

            mVehicleDetailsUtility.clear();

            redrawMarkers();
        }
    }

    /**
     * Passes mMap as it is, which may still be null before onMapReady.
     */
    @Subscribe
    public void handleHideVehicleMarker(EVENT_HIDE_VEHICLE_MARKER event) {
        mVehicleDetailsUtility.setShowVehicles(event.isShowVehicles(), mMap);
    }

    /**
     * Address results not flagged as reverse geocodes take the same path as location updates,
     * without this method checking the auto flag; the camera still moves only if auto updates are
     * on.
     */
    @Subscribe
    public void onAddressUpdate(EVENT_ADDRESS_AVAILABLE event) {
        Debug.info();

        if (!event.isReverseGeocode()) {
            moveMapAndUpdatePositionAndVisibleRegion(event.getLatLng());
        }
    }

    /**
     * Called from onMapReady and on padding changes; it does nothing until both the map and a
     * padding event exist.
     */
    public void updateMapPadding() {
        if (mMap != null && mMapFramePadding != null) {
            try {
                mMap.setPadding(mMapFramePadding.getLeft(), mMapFramePadding.getTop(), mMapFramePadding.getRight(), mMapFramePadding.getBottom());
            } catch (Exception exception) {
                // Padding failures are ignored.
            }
        }
    }

    /**
     * Duplicate padding events are skipped; a change reapplies the padding and reframes the
     * camera.
     */
    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING event) {
        if (mMapFramePadding == null || !mMapFramePadding.isSame(event)) {
            mMapFramePadding = event;

            updateMapPadding();

            refreshMap();
        }
    }

    /**
     * Fades the map in at the current camera target; it does nothing before onMapReady.
     */
    @Subscribe
    public void handleShowMap(EVENT_SHOW_MAP event) {
        if (mMap != null) {
            showMap(mMap.getCameraPosition().target);
        }
    }

    /**
     * Does nothing for targets rejected by Utility.isNullIsland. Each call replays the 300 ms fade
     * from alpha 0 and clears mInitialRun, so later moves animate.
     */
    private void showMap(LatLng destination) {
        if (!Utility.isNullIsland(destination)) {
            mOriginalContentView.setVisibility(View.VISIBLE);

            Animator fadeIn = ObjectAnimator.ofFloat(mOriginalContentView,
                                                     View.ALPHA,
                                                     new float[] {0f, 1f});

            fadeIn.setDuration(300L);

            fadeIn.setInterpolator(new DecelerateInterpolator());

            fadeIn.start();

            mInitialRun = false;
        }
    }

    /**
     * Setting mInitialRun means the next camera move jumps and fades the map back in; the view
     * becomes INVISIBLE only when the fade ends.
     */
    @Subscribe
    public void handleHideMap(EVENT_HIDE_MAP event) {
        mInitialRun = true;

        Animator fadeOut = ObjectAnimator.ofFloat(mOriginalContentView,
                                                  View.ALPHA,
                                                  new float[] {1f, 0f});

        fadeOut.setDuration(300L);

        fadeOut.setInterpolator(new DecelerateInterpolator());

        fadeOut.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mOriginalContentView.setVisibility(View.INVISIBLE);
            }
        });

        fadeOut.start();
    }

    /**
     * Turns pinches seen by the wrapper into camera zoom steps, but only while the map allows zoom
     * gestures.
     */
    public class MyOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private boolean mScrollWasEnabled;
        private boolean mRotateWasEnabled;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mMap != null && mMap.getUiSettings().isZoomGesturesEnabled()) {
                final float magicFactor = 4;
                // Example: a step scale factor of 1.05 gives (1.05 - 1) * 4 = 0.2 zoom levels, and
                // 0.95 gives -0.2.
                float zoom = (detector.getScaleFactor() - 1) * magicFactor;

                // The zoom is applied immediately, so the recorded zoom level read from the camera
                // right after the request matches it.
                mMap.moveCamera(CameraUpdateFactory.zoomBy(zoom));

                // Update our zoom level...
                replaceZoomLevel(mMap.getCameraPosition().zoom);
            }

            // Returning true consumes the factor, so each onScale step is measured from the
            // previous event rather than from the start of the pinch.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Debug.info("onscale begin....");

            // Returning false makes the detector ignore the rest of the gesture, which also keeps
            // onScaleEnd from running with a null map.
            if (mMap == null) {
                return false;
            }

            mScrollWasEnabled = mMap.getUiSettings().isScrollGesturesEnabled();
            mRotateWasEnabled = mMap.getUiSettings().isRotateGesturesEnabled();

            // Scroll and rotate are disabled during a pinch, so the map does not pan or turn while
            // zooming. Their previous states are restored in onScaleEnd.
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.getUiSettings().setRotateGesturesEnabled(false);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Debug.info("onscale end...");

            // Puts back the states saved in onScaleBegin, so a focus mode that had scroll off
            // keeps it off.
            mMap.getUiSettings().setScrollGesturesEnabled(mScrollWasEnabled);
            mMap.getUiSettings().setRotateGesturesEnabled(mRotateWasEnabled);
        }
    }

    /**
     * Both corners are replaced together and refreshMap fits them, overriding centring on
     * mLastLatLng until a move or focus event clears them.
     */
    @Subscribe
    public void updateVisibleBounds(EVENT_MAP_BOUNDS_UPDATED event) {
        mNorthEastBounds = event.getNorthEastBounds();
        mSouthWestBounds = event.getSouthWestBounds();

        refreshMap();
    }

    /**
     * Both marker helpers need mMap to be non-null.
     */
    public Marker addPickupMarker(LatLng pickupLatLng, Bitmap markerIcon) {
        return mMap.addMarker(new MarkerOptions()
                                      .position(pickupLatLng)
                                      .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
    }

    public Marker addDestinationMarker(LatLng destinationLatLng, Bitmap markerIcon) {
        return mMap.addMarker(new MarkerOptions()
                                      .position(destinationLatLng)
                                      .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
    }

    /**
     * Copies the base image into a mutable ARGB_8888 bitmap, because a Canvas can't draw on an
     * immutable one. It draws the icon-font person glyph near the centre and a dot of the given
     * colour below it. Glyph x is centre - (text width + 2 * padding) / 2; for example, a width of
     * 100, text width 20 and padding 4 gives 50 - 14 = 36.
     */
    private Bitmap getMarkerBitmap(Bitmap baseBitmap, @ColorInt int colour) {
        int fontSizeWalkingMan = (int)getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_text_size);
        int fontSizePaddingIconWhite = (int)getResources().getDimension(R.dimen.tracking_icon_text_size);
        int padding = (int) getResources().getDimension(R.dimen.tracking_map_view_icon_padding);

        String walkingManIcon = getString(R.string.icon_person);

        Bitmap mutableBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setColor(Settings.getInstance().getTextBoxFGColour());
        paint.setTextSize(fontSizeWalkingMan);

        // The icon font is loaded from assets on each call, once per marker.
        Typeface materialTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/material_design_icons.ttf");

        paint.setTypeface(materialTypeFace);

        int canvasHeightCentre = canvas.getHeight() / 2;
        int canvasWidthCentre = canvas.getWidth() / 2;

        Rect bounds = new Rect();

        paint.setTextSize(fontSizePaddingIconWhite);

        paint.setFakeBoldText(true);

        paint.getTextBounds(walkingManIcon, 0, walkingManIcon.length(), bounds);

        int offsetY = getResources().getDimensionPixelSize(R.dimen.tracking_icon_text_padding);

        // The baseline sits half the glyph height below the centre, raised by offsetY.
        canvas.drawText(walkingManIcon, canvasWidthCentre - (bounds.width() + (2 * padding)) / 2f, canvasHeightCentre + bounds.height() / 2f - offsetY, paint);

        paint.setFakeBoldText(false);

        paint.setColor(colour);

        // The dot's radius is the dot size, and its centre is offsetY minus that size below the
        // canvas centre.
        canvas.drawCircle(canvasWidthCentre, canvasHeightCentre + offsetY - getResources().getDimensionPixelSize(R.dimen.tracking_dot_size), getResources().getDimensionPixelSize(R.dimen.tracking_dot_size), paint);

        return mutableBitmap;
    }

    /**
     * Draws the route only in route-adding mode and skips ETA responses. An existing polyline gets
     * new points; a response without a route removes it.
     */
    @Subscribe
    public void handleBookingRoute(EVENT_GET_GOOGLE_ROUTE_RESPONSE event) {
        // ETA-only responses don't update the map route.
        if (!event.isETA() && canAddRoute) {
            if (event.hasRoute()) {
                if (mPolyline != null) {
                    mPolyline.setPoints(event.getRoute());
                } else {
                    PolylineOptions options = new PolylineOptions()
                            .addAll(event.getRoute())
                            .color(getResources().getColor(R.color.tracking_screen_car_route_colour))
                            .width(getResources().getDimension(R.dimen.tracking_screen_route_line_width))
                            .visible(true);

                    mPolyline = mMap.addPolyline(options);

                }
            } else {
                removePolyLine();
            }

            mPickupLocation = event.getOrigin();
            mDestinationLocation = event.getDestination();

            // The bounds cover origin, destination and both visible corners, so both endpoints and
            // the supplied region fit on screen.
            LatLngBounds.Builder builder = LatLngBounds.builder();

            builder.include(mPickupLocation);
            builder.include(mDestinationLocation);
            builder.include(event.getVisibleBoundsNorthEast());
            builder.include(event.getVisibleBoundsSouthWest());

            LatLngBounds latLngBounds = builder.build();

            // Update map/camera view...
            new EVENT_MAP_BOUNDS_UPDATED(latLngBounds.northeast, latLngBounds.southwest);

            // Existing markers are only moved; otherwise the marker image is loaded and both
            // markers are created in its callback.
            if (mMarkerA != null && mMarkerB != null) {
                mMarkerA.setPosition(mPickupLocation);
                mMarkerB.setPosition(mDestinationLocation);
            } else {
                getMarkerImage();
            }
        }
    }

    /**
     * Besides toggling vehicle markers, removes both route markers and the polyline, whatever
     * isShowVehicles holds.
     */
    @Subscribe
    public void handleShowVehicleMarker(EVENT_SHOW_VEHICLE_MARKER event) {
        mVehicleDetailsUtility.setShowVehicles(event.isShowVehicles(), mMap);

        if (mMarkerA != null) {
            mMarkerA.remove();
            mMarkerA = null;
        }

        if (mMarkerB != null) {
            mMarkerB.remove();
            mMarkerB = null;
        }

        removePolyLine();
    }

    /**
     * Loads the centre-marker image at the configured size. On success it builds both route
     * markers; on failure none are added, so the next route response tries again because the
     * markers are still null.
     */
    private void getMarkerImage() {
        int mapCentreMarkerWidth = (int)getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_width);
        int mapCentreMarkerHeight = (int)getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height);

        Utility.LoadImageFromWeb(this.getContext(), Settings.getInstance().getTranslatedSettings().
                getMapCentreMarker(),
                                 mapCentreMarkerWidth,
                                 mapCentreMarkerHeight,
                                 Settings.getInstance().getEmphasisBGColour(),
                                 Utility.Gravity.CENTRE,
                                 new Utility.ImageLoadInterface() {
                                     @Override
                                     public void onSuccess(Bitmap bitmap) {
                                         if (bitmap != null) {
                                             addMapMarkerABBitmap(bitmap);
                                         }
                                     }

                                     @Override
                                     public void onFailure() {
                                     }
                                 });
    }

    /**
     * Uses the locations current when the image arrives. Each marker gets its own tinted copy of
     * the image and replaces any earlier marker.
     */
    private void addMapMarkerABBitmap(Bitmap markerIcon) {
        @ColorInt int colorConnectorA = getResources().getColor(R.color.booking_list_job_connector_a_colour);
        @ColorInt int colorConnectorB = getResources().getColor(R.color.booking_list_job_connector_b_colour);

        if (mPickupLocation != null) {
            if (mMarkerA != null) {
                mMarkerA.remove();
                mMarkerA = null;
            }

            mMarkerA = addPickupMarker(mPickupLocation, getMarkerBitmap(markerIcon, colorConnectorA));
        }

        if (mDestinationLocation != null) {
            if (mMarkerB != null) {
                mMarkerB.remove();
                mMarkerB = null;
            }

            mMarkerB = addDestinationMarker(mDestinationLocation, getMarkerBitmap(markerIcon, colorConnectorB));
        }
    }

    /**
     * Safe to call repeatedly, because the reference is nulled after removal.
     */
    private void removePolyLine() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
    }

    /**
     * Removes only the polyline; the pickup and destination markers stay.
     */
    @Subscribe
    public void handleHideRoute(EVENT_UI_HIDE_ROUTE event) {
        removePolyLine();
    }
}
