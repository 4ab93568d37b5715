/*
 * Tracks a booking's vehicle on a map by polling the server for the car's position every five
 * seconds and drawing a pickup or destination marker, the car marker and a route line. onCreate
 * reads the booking from the arguments and asks for car details. Once the map is ready it starts
 * polling and loads the marker image. Event-bus handlers for car details, car location, device
 * location, route responses and padding feed updateCarLocation and getRoute, which decide when to
 * request a new route, move the camera and redraw markers. The tracking mode picks what the camera
 * follows, and dragging the map resets it to None.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_TRACKING_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.controls.FrameLayoutTouchWrapper;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.VehicleDetailsUtility;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Handler.Callback only through handleMessage, which declines every message; polling
 * runs on the static TrackingFragmentHandler instead.
 */
public class TrackingMapViewChildFragment extends MapViewBaseFragment implements View.OnTouchListener, Handler.Callback {
    /**
     * None leaves the camera alone, Location follows the device, Directions fits the route bounds
     * or the markers, and Taxi follows the car.
     */
    public enum TrackingMode {
        None,
        Location,
        Directions,
        Taxi
    }

    // The delay in millis before the next tracking request is sent to the server.
    private static final int PROCESS_VEHICLE_TRACKING_REFRESH_INTERVAL = 5000;
    /**
     * The message code for a polling tick, and the only code TrackingFragmentHandler acts on.
     */
    private static final int PROCESS_VEHICLE_TRACKING = 543;
    /**
     * Static, so it is shared by every instance. Pending messages carry only the booking id and
     * vendor id, not the fragment, so removeMessages in onDestroy cancels polling for whichever
     * instance is showing.
     */
    private static final Handler mHandler = new TrackingFragmentHandler();

    /**
     * Stays true until the first camera move, which jumps rather than animates.
     */
    boolean mInitialRun = true;
    /**
     * In metres. No route is requested when the car is closer than this to its target, and a new
     * route is requested only when either endpoint has drifted further than this since the last
     * request.
     */
    private static final int MIN_DISTANCE_FOR_ROUTE = 50;
    /**
     * In metres. A new car fix must differ from the stored one by more than this before the route
     * and camera are updated.
     */
    private static final int MIN_DISTANCE_FOR_VEHICLE_MOVE = 25;

    /**
     * Returns false for every message, so nothing is handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Each tick sends a car-location request with the device's real position and then schedules
     * the next tick, so polling repeats until its messages are removed.
     */
    private static class TrackingFragmentHandler extends Handler {
        static final String TRACKING_BOOKING_ID = "TRACKING_BOOKING_ID";
        static final String TRACKING_VENDOR_ID = "TRACKING_VENDOR_ID";

        @Override
        public void dispatchMessage(Message msg) {
            // dispatchMessage is overridden directly, so any other message code is silently
            // dropped.
            if (msg.what == PROCESS_VEHICLE_TRACKING) {
                Debug.info("received internal request to send get vehicle markers");
                int bookingId = msg.getData().getInt(TRACKING_BOOKING_ID);
                String vendorId = msg.getData().getString(TRACKING_VENDOR_ID);
                // -1 is the unset booking id, and it ends the polling loop instead of sending a
                // request.
                if (bookingId != -1) {
                    Location loc = LocationClient.getInstance().getRealLocation();
                    ServiceAPI.sendGetCarLocation(bookingId, vendorId, loc.getLongitude(), loc.getLatitude(), (int) loc.getAccuracy());
                    // Re-arms the loop for another tick five seconds later.
                    processVehicleTracking(bookingId, vendorId);
                }
            }
        }
    }

    /**
     * Clears any pending tick before posting, so repeated calls (map ready, timeout, each tick)
     * leave exactly one pending message and the next request goes out 5000 ms after the latest
     * call.
     */
    private static void processVehicleTracking(int bookingId, String vendorId) {
        Message msg = Message.obtain(mHandler, PROCESS_VEHICLE_TRACKING);
        Bundle data = new Bundle();
        data.putInt(TrackingFragmentHandler.TRACKING_BOOKING_ID, bookingId);
        data.putString(TrackingFragmentHandler.TRACKING_VENDOR_ID, vendorId);
        msg.setData(data);
        mHandler.removeMessages(PROCESS_VEHICLE_TRACKING);
        mHandler.sendMessageDelayed(msg, PROCESS_VEHICLE_TRACKING_REFRESH_INTERVAL);
    }

    private VehicleDetailsUtility mVehicleDetailsUtility = new VehicleDetailsUtility();
    /**
     * Stays -1 until onCreate reads the booking, and -1 stops the polling handler.
     */
    private int mTrackingBookingId = -1;
    private String mTrackingVendorId = "";
    private LatLng mDestinationLatLng;
    private BookingStatus mBookingStatus;
    private LatLng mCarLocationLatLng;
    private LatLng mOriginAddressLatLng;
    /**
     * Route bounds from the last route response. When both are set, Directions mode fits them
     * instead of fitting the markers.
     */
    private LatLng mNorthEast = null;
    private LatLng mSouthWest = null;

    /**
     * The route line on the map. Its points are replaced while the target stays the same, and it
     * is removed when the car location is unknown or the target changes.
     */
    private Polyline mPolylinePrevious = null;

    /**
     * The base marker image loaded from the web. It stays null until loading succeeds, and
     * drawBitmap paints over a copy of it each time.
     */
    private Bitmap mBitmap = null;

    /**
     * The last padding event, kept so it can be applied once the map becomes ready.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;

    /**
     * Read from the marker-height dimension and used as pixel padding around camera bounds, so
     * markers at the edge stay fully visible.
     */
    float MARKER_PADDING;
    float ICON_PADDING;
    float ICON_TEXT_SIZE;
    float ETA_TEXT_SIZE;

    float mMapCentreMarkerWidth;
    float mMapCentreMarkerHeight;

    int CONNECTOR_A_COLOUR;
    int CONNECTOR_B_COLOUR;
    int mRouteColour;
    float mRouteLineWidth;

    String mMapCentreMarkerEtaUnits;
    String mTextBoxFG;
    String mIconPerson;

    private TrackingMode mTrackingMode = TrackingMode.None;

    /**
     * "??" means no ETA is known, and drawBitmap then draws the person icon instead of minutes.
     */
    private String mVehicleETA = "??";

    /**
     * The single pickup or destination marker, created, moved or removed by addMapMarkerABBitmap.
     */
    private Marker mMarker;

    /**
     * origin and destination are the endpoints of the last route requested. prevDestination is the
     * last target getRoute saw, used to detect a change of target.
     */
    private LatLng origin, destination, prevDestination;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Debug.info();
        setBusRegisterBackgroundEvents(true);

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        mRouteColour = ContextCompat.getColor(getContext(), R.color.tracking_screen_car_route_colour);
        CONNECTOR_A_COLOUR = ContextCompat.getColor(getContext(), R.color.booking_list_job_connector_a_colour);
        CONNECTOR_B_COLOUR = ContextCompat.getColor(getContext(), R.color.booking_list_job_connector_b_colour);
        mRouteLineWidth = getResources().getDimension(R.dimen.tracking_screen_route_line_width);

        mMapCentreMarkerWidth = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_width);
        mMapCentreMarkerHeight = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height);

        ICON_PADDING = getResources().getDimension(R.dimen.tracking_map_view_icon_padding);
        ICON_TEXT_SIZE = getResources().getDimension(R.dimen.tracking_icon_text_size);
        ETA_TEXT_SIZE = getResources().getDimension(R.dimen.tracking_eta_text_size);

        MARKER_PADDING = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height);
        mMapCentreMarkerEtaUnits = getString(R.string.tracking_screen_eta_units);
        mTextBoxFG = getString(R.string.textBoxFGColour);
        mIconPerson = getString(R.string.icon_person);

        // The arguments must carry a BookingContent under "TRACKING_RECORD". Without it the
        // following reads throw.
        BookingContent tracking = bundle.getParcelable("TRACKING_RECORD");
        mTrackingBookingId = tracking.getBookingId();
        mTrackingVendorId = tracking.getVendorId();
        mBookingStatus = tracking.getBookingStatus();
        mOriginAddressLatLng = tracking.getFromAddressLatLng();
        mDestinationLatLng = tracking.getToAddressLatLng();

        // Answered by handleGetCarDetails, which places the car and triggers the first route.
        ServiceAPI.sendGetCarDetails(mTrackingBookingId);

        // Polling, marker loading and camera work all wait here until the map object exists.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                // Applies any padding event that arrived before the map was ready.
                updateMapPadding();

                processVehicleTracking(mTrackingBookingId, mTrackingVendorId);

                getBitmap();

                UiSettings uiSettings = mMap.getUiSettings();
                // Disables every gesture first, then turns back on only zoom and scroll.
                uiSettings.setAllGesturesEnabled(false);
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setIndoorLevelPickerEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);

                // A mode set through setTrackingMode before the map was ready was only stored, and
                // is applied here.
                setDestinationLatLngAndStatus(mDestinationLatLng, mBookingStatus, mTrackingMode);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMap != null) {
            // Restores the car marker cleared in onPause.
            mVehicleDetailsUtility.redrawTrackingMarker(mMap);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVehicleDetailsUtility.clearTrackingMarker();
    }

    /**
     * Paints a copy of mBitmap with either the ETA and its unit word, or the person icon, and then
     * a dot in the given colour. mBitmap must already be loaded; the caller checks this.
     */
    private Bitmap drawBitmap(int color) {
        // first thing to do - determine text width and height
        Bitmap bitmap;
        Canvas canvas;
        Rect bounds = new Rect();
        Paint paint = new Paint();

        paint.setColor(Settings.getInstance().getTextBoxFGColour());

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/material_design_icons.ttf");
        paint.setTypeface(tf);

        // The ETA is shown only when known and when the parent is not a BookingDetailsFragment.
        boolean showETA = mVehicleETA != null && !mVehicleETA.equals("??") &&
                !(getParentFragment() instanceof BookingDetailsFragment);
        paint.setTextSize(showETA ? ETA_TEXT_SIZE : ICON_TEXT_SIZE);
        paint.setFakeBoldText(true);

        String txt = showETA ? mVehicleETA : mIconPerson;

        paint.getTextBounds(txt, 0, txt.length(), bounds);

        // clone original bitmap
        bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // get a canvas to paint over the image
        canvas = new Canvas(bitmap);

        int centreY = canvas.getHeight() / 2;
        int centreX = canvas.getWidth() / 2;

        int offset = getResources().getDimensionPixelSize(R.dimen.tracking_icon_text_padding);

        if (showETA) {
            // The minutes go above the centre and the unit word below it, each centred
            // horizontally.
            canvas.drawText(txt, centreX - (float)(bounds.width() + ICON_PADDING / 2f) / 2f, centreY - bounds.height() / 4 - offset, paint);
            Rect boundsUnits = new Rect();
            // mVehicleETA is only ever set from an int in handleGoogleMapTracking, so it parses.
            // For example, a 45 s duration gives ceil(0.75) = 1, and the value "1" picks the
            // singular unit.
            String units = getResources().getString(Integer.parseInt(txt) == 1 ? R.string.tracking_screen_eta_unit : R.string.tracking_screen_eta_units);
            paint.getTextBounds(units, 0, units.length(), boundsUnits);
            canvas.drawText(units, centreX - (float)(boundsUnits.width() + ICON_PADDING / 2f) / 2f, centreY + boundsUnits.height() - offset, paint);
        } else {
            canvas.drawText(txt, centreX - (float)(bounds.width() + (ICON_PADDING * 2)) / 2f, centreY + (float)bounds.height() / 2 - offset, paint);
        }

        paint.setFakeBoldText(false);
        paint.setColor(color);

        // draw dot
        int dimension = getResources().getDimensionPixelSize(R.dimen.tracking_dot_size);
        // The dot sits centred horizontally, offset vertically by the dot size and the text
        // padding.
        canvas.drawCircle(centreX, centreY + offset - dimension, dimension, paint);

        return bitmap;
    }

    /**
     * Until the image has loaded, starts loading it; its success path calls back here through
     * redrawMarkers. Otherwise it returns early unless the map exists and the fragment is resumed
     * and attached. With the passenger on board it marks the destination in connector B colour,
     * and otherwise the pickup in connector A colour.
     */
    private void addMapMarkerABBitmap() {
        Debug.info();

        if (mBitmap == null) {
            getBitmap();
        } else {
            if (mMap == null || !isResumed() || isDetached() || isRemoving()) {
                return;
            }

            boolean displayLocation = mBookingStatus == BookingStatus.PassengerOnBoard;
            LatLng location = displayLocation ? mDestinationLatLng : mOriginAddressLatLng;
            Bitmap bitmap = drawBitmap(displayLocation ? CONNECTOR_B_COLOUR : CONNECTOR_A_COLOUR);

            // Creates the marker when a target exists, updates its icon and position when it
            // already exists, or removes it when the target is null.
            if (mMarker == null) {
                if (location != null) {
                    mMarker = mMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                }
            } else {
                if (location == null) {
                    mMarker.remove();
                    mMarker = null;
                } else {
                    mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    mMarker.setPosition(location);
                }
            }
        }
    }

    /**
     * Loads the marker image at the configured size over the emphasis background. Success stores
     * it and redraws. Failure leaves mBitmap null, so the next addMapMarkerABBitmap call tries
     * again.
     */
    private void getBitmap() {
        if (getContext() != null) {
            Utility.LoadImageFromWeb(getContext(),
                                     Settings.getInstance().getTranslatedSettings().getMapCentreMarker(),
                                     (int) mMapCentreMarkerWidth, (int) mMapCentreMarkerHeight,
                                     Settings.getInstance().getEmphasisBGColour(), Utility.Gravity.CENTRE,
                                     new Utility.ImageLoadInterface() {
                                         @Override
                                         public void onSuccess(Bitmap bitmap) {
                                             mBitmap = bitmap;
                                             redrawMarkers();
                                         }

                                         @Override
                                         public void onFailure() {
                                         }
                                     });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Debug.info();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Wraps the map view so onTouch receives drag events over the map.
        FrameLayoutTouchWrapper frameLayout = new FrameLayoutTouchWrapper(inflater.getContext());
        frameLayout.setOnTouchListener(this);
        frameLayout.setEnableZoom(true);
        frameLayout.addView(view);

        return frameLayout;
    }

    @Override
    public void onDestroy() {
        Debug.info();
        super.onDestroy();
        // Stops polling, because pending ticks live on the shared static handler and would
        // otherwise keep firing.
        mHandler.removeMessages(PROCESS_VEHICLE_TRACKING);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Any drag while following something drops the mode to None, so later updates stop moving
        // the camera.
        if (action == MotionEvent.ACTION_MOVE && mTrackingMode != TrackingMode.None) {
            mTrackingMode = TrackingMode.None;
            new EVENT_TRACKING_MAP_MOVE();
        }

        return true;
    }

    /**
     * Refreshes both the pickup or destination marker and the car marker, for example after the
     * image loads or the target changes.
     */
    private void redrawMarkers() {
        addMapMarkerABBitmap();
        mVehicleDetailsUtility.redrawTrackingMarker(mMap);
    }

    @Subscribe
    public void handleGetCarDetails(EVENT_GET_CAR_DETAILS_RESPONSE details) {
        Debug.info();
        // Ignored once the car marker is on the map and the passenger is with the taxi; in that
        // case onNewLocation uses the device position as the car position.
        if (!mVehicleDetailsUtility.isAddedToMap() || !LocationClient.getInstance().isPassengerWithTaxi(mBookingStatus)) {
            mVehicleDetailsUtility.set(details, mCarLocationLatLng);
            updateCarLocation(details.getVehicleLatLng());
        }
    }

    @Subscribe
    public void handleGetCarLocation(EVENT_GET_CAR_LOCATION carLocationResponse) {
        Debug.info();
        if (!mVehicleDetailsUtility.isAddedToMap() || !LocationClient.getInstance().isPassengerWithTaxi(mBookingStatus)) {
            mVehicleDetailsUtility.set(carLocationResponse, mCarLocationLatLng);
            updateCarLocation(carLocationResponse.getCarLocation().getVehicleLatLng());
        }
    }

    /**
     * Null-island fixes are dropped. The first fix is always accepted; later ones only if they
     * moved more than 25 m. For example, a 30 m move updates the car, the camera in Taxi mode, and
     * the route, while a 10 m move changes nothing.
     */
    private void updateCarLocation(LatLng vehicleLatLng) {
        if (!Utility.isNullIsland(vehicleLatLng)) {
            boolean updateDestination = mCarLocationLatLng == null;
            if (!updateDestination) {
                float[] distanceMoved = new float[1];
                Location.distanceBetween(vehicleLatLng.latitude, vehicleLatLng.longitude, mCarLocationLatLng.latitude, mCarLocationLatLng.longitude, distanceMoved);
                updateDestination = distanceMoved[0] > MIN_DISTANCE_FOR_VEHICLE_MOVE;
            }

            if (updateDestination) {
                mCarLocationLatLng = vehicleLatLng;
                if (mTrackingMode == TrackingMode.Taxi) {
                    setZoomLevel(0);
                    moveMapToLocation(vehicleLatLng);
                }
                getRoute(mBookingStatus);
            }
        }
    }

    @Subscribe
    public void handleGetCarLocationTimeout(EVENT_GET_CAR_LOCATION_TIMEOUT carLocationTimeout) {
        Debug.info();
        // Re-arms the poll so the next request goes out five seconds from now.
        processVehicleTracking(mTrackingBookingId, mTrackingVendorId);
    }

    /**
     * In Location mode the camera follows the device. When the passenger is with the taxi and the
     * car marker is shown, the device fix also stands in as the car's position.
     */
    @Subscribe
    public void onNewLocation(EVENT_NEW_LOCATION newLocation) {
        LatLng latLng = newLocation.getLatLng();
        if (!Utility.isNullIsland(latLng)) {
            if (mTrackingMode == TrackingMode.Location) {
                setZoomLevel(0);
                moveMapToLocation(latLng);
            }
            if (mVehicleDetailsUtility.isAddedToMap() && LocationClient.getInstance().isPassengerWithTaxi(mBookingStatus)) {
                mVehicleDetailsUtility.set(newLocation, mCarLocationLatLng);
                updateCarLocation(newLocation.getLatLng());
            }
        }
    }

    /**
     * Uses the zoom level kept by the base class. On the first run, at maximum zoom, or while the
     * camera still targets null island, it jumps; otherwise it animates over 300 ms.
     */
    private void moveMapToLocation(final LatLng location) {
        Debug.info();

        if (mMap != null && location != null) {
            Debug.info("moving camera...lat/lng = " + location.toString());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, getZoomLevelCurrent());
            LatLng target = mMap.getCameraPosition().target;
            if (mInitialRun || mMap.getCameraPosition().zoom == mMap.getMaxZoomLevel() || Utility.isNullIsland(target)) {
                // At maximum zoom it switches to zoom level 1 and rebuilds the update before
                // jumping.
                if (mMap.getCameraPosition().zoom == mMap.getMaxZoomLevel()) {
                    setZoomLevel(1);
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, getZoomLevelCurrent());
                }
                mInitialRun = false;

                mMap.moveCamera(cameraUpdate);
            } else {
                mMap.animateCamera(cameraUpdate, 300, null);
            }
        } else {
            Debug.info("Not moving camera...");
        }
    }

    /**
     * The relevant point is the destination when the passenger is on board and the pickup
     * otherwise. If only one of that point and the car is known, the camera centres on it. If both
     * are known, the camera fits both with padding. If neither is known, it does not move.
     * Exceptions from the camera update are logged, not thrown.
     */
    private void zoomToMarkers() {
        try {
            if (mBookingStatus == BookingStatus.PassengerOnBoard &&
                    mDestinationLatLng == null && mCarLocationLatLng != null) {
                setZoomLevel(0);
                moveMapToLocation(mCarLocationLatLng);
            } else if (mBookingStatus != BookingStatus.PassengerOnBoard &&
                    mOriginAddressLatLng == null && mCarLocationLatLng != null) {
                setZoomLevel(0);
                moveMapToLocation(mCarLocationLatLng);
            } else if (mBookingStatus != BookingStatus.PassengerOnBoard &&
                    mOriginAddressLatLng != null && mCarLocationLatLng == null) {
                setZoomLevel(0);
                moveMapToLocation(mOriginAddressLatLng);
            } else if (mBookingStatus == BookingStatus.PassengerOnBoard &&
                    mDestinationLatLng != null && mCarLocationLatLng == null) {
                setZoomLevel(0);
                moveMapToLocation(mDestinationLatLng);
            } else {
                boolean validBounds = false;
                LatLngBounds.Builder builder = LatLngBounds.builder();
                if (mCarLocationLatLng != null) {
                    builder.include(mCarLocationLatLng);
                    validBounds = true;
                }

                if (mBookingStatus == BookingStatus.PassengerOnBoard) {
                    if (mDestinationLatLng != null) {
                        builder.include(mDestinationLatLng);
                        validBounds = true;
                    }
                } else {
                    //Not on board
                    if (mOriginAddressLatLng != null) {
                        builder.include(mOriginAddressLatLng);
                        validBounds = true;
                    }
                }

                if (validBounds) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), (int) MARKER_PADDING);
                    // A camera still at null island has not been positioned yet, so it jumps
                    // instead of animating.
                    if (Utility.isNullIsland(mMap.getCameraPosition().target)) {
                        mMap.moveCamera(cameraUpdate);
                    } else {
                        mMap.animateCamera(cameraUpdate);
                    }
                } else {
                    Debug.info("Not moving camera...");
                }
            }
        } catch (Exception e) {
            Debug.error(e.getLocalizedMessage());
        }
    }

    /**
     * Fits the route bounds from the last route response with marker padding, then records the
     * camera's zoom through updateZoomLevel. Failures are logged.
     */
    private void setVisibleBounds() {
        try {
            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                                   new LatLngBounds.Builder()
                                           .include(mNorthEast)
                                           .include(mSouthWest)
                                           .build(), (int) MARKER_PADDING));
                updateZoomLevel(mMap.getCameraPosition().zoom);
            }
        } catch (Exception e) {
            Debug.error(e.getLocalizedMessage());
        }
    }

    //region Public methods: getTrackingMode / setTrackingMode / setDestinationLatLngAndStatus
    public TrackingMode getTrackingMode() {
        return mTrackingMode;
    }

    public void setTrackingMode(TrackingMode trackingMode) {
        // Does nothing when the mode is unchanged. Otherwise it reapplies the stored destination
        // and status with the new mode.
        if (mTrackingMode != trackingMode) {
            setDestinationLatLngAndStatus(mDestinationLatLng, mBookingStatus, trackingMode);
        }
    }

    /**
     * Stores the values first, so they take effect in onMapReady if the map is not ready yet. With
     * the map ready, it shows the my-location layer unless the passenger is on board, or asks for
     * location permission, then moves the camera for the mode and recomputes the route.
     */
    @SuppressLint("MissingPermission")
    public void setDestinationLatLngAndStatus(LatLng destination, BookingStatus status, TrackingMode trackingMode) {
        mDestinationLatLng = destination;
        mBookingStatus = status;
        mTrackingMode = trackingMode;
        if (mMap != null) {
            if (PermissionsHandler.hasModulePermission(PermissionsHandler.Modules.LocationClient)) {
                mMap.setMyLocationEnabled(mBookingStatus != BookingStatus.PassengerOnBoard);
            } else {
                PermissionsHandler.checkModulePermission(getActivity(), PermissionsHandler.Modules.LocationClient, false);
            }

            switch (mTrackingMode) {
                case None:
                    break;
                case Location:
                    LatLng realLocation = LocationClient.getInstance().getRealLocationLatLng();
                    if (!Utility.isNullIsland(realLocation)) {
                        setZoomLevel(0);
                        moveMapToLocation(realLocation);
                    }
                    break;
                case Directions:
                    if (mNorthEast != null && mSouthWest != null) {
                        setVisibleBounds();
                    } else {
                        zoomToMarkers();
                    }
                    break;
                case Taxi:
                    setZoomLevel(0);
                    // A null car location is ignored by moveMapToLocation, so the camera stays
                    // where it is until the first fix arrives.
                    moveMapToLocation(mCarLocationLatLng);
                    break;
            }

            getRoute(status);
        }
    }
    //endregion

    private void getRoute(BookingStatus status) {
        // Without a car position there is nothing to route, so the old line and the ETA are
        // cleared.
        if (mCarLocationLatLng == null) {
            if (mPolylinePrevious != null) {
                mPolylinePrevious.remove();
                mPolylinePrevious = null;
                mVehicleETA = "??";
            }
        } else {
            float[] distance = new float[1];
            LatLng latLngTo;

            // The car heads to the pickup until the passenger is on board, then to the destination
            if (status != BookingStatus.PassengerOnBoard) {
                latLngTo = mOriginAddressLatLng;
            } else {
                latLngTo = mDestinationLatLng;
            }

            // A changed or missing target, such as the pickup giving way to the destination once
            // the passenger boards, invalidates the drawn route and its ETA.
            if (latLngTo == null || !Utility.isSame(latLngTo, prevDestination)) {
                if (mPolylinePrevious != null) {
                    mPolylinePrevious.remove();
                    mPolylinePrevious = null;
                    mVehicleETA = "??";
                }
            }
            prevDestination = latLngTo;

            // Redraws so the marker moves to the current target.
            redrawMarkers();

            if (latLngTo != null) {
                Location.distanceBetween(latLngTo.latitude, latLngTo.longitude, mCarLocationLatLng.latitude, mCarLocationLatLng.longitude, distance);
            }
            // With no target, or the car within 50 m of it, no route is requested; in Directions
            // mode the camera centres on the car instead.
            if (latLngTo == null || distance[0] < MIN_DISTANCE_FOR_ROUTE) {
                if (mTrackingMode == TrackingMode.Directions) {
                    setZoomLevel(0);
                    moveMapToLocation(mCarLocationLatLng);
                }
            } else {
                float[] distanceFromOrigin = new float[1];
                float[] distanceFromDestination = new float[1];
                // Compares the car with the last origin and the target with the last destination.
                // For example, with the target unchanged, a car that moved 30 m triggers no
                // request, while one that moved 60 m does.
                if (origin != null && destination != null) {
                    Location.distanceBetween(mCarLocationLatLng.latitude, mCarLocationLatLng.longitude, origin.latitude, origin.longitude, distanceFromOrigin);
                    Location.distanceBetween(latLngTo.latitude, latLngTo.longitude, destination.latitude, destination.longitude, distanceFromDestination);
                }
                if (origin == null || destination == null || distanceFromOrigin[0] > MIN_DISTANCE_FOR_ROUTE || distanceFromDestination[0] > MIN_DISTANCE_FOR_ROUTE) {
                    origin = mCarLocationLatLng;
                    destination = latLngTo;

                    ServiceAPI.sendGetGoogleRoute(mCarLocationLatLng, latLngTo, Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
                }
            }
        }
    }

    @Subscribe
    public void handleGoogleMapTracking(EVENT_GET_GOOGLE_ROUTE_RESPONSE googleMapResponse) {
        // Responses flagged as ETA-only are ignored here.
        if (!googleMapResponse.isETA()) {
            Debug.info();

            if (googleMapResponse.hasRoute()) {
                // The ETA is in minutes: seconds divided by 60, rounded up, with a minimum of 1.
                // For example, 125 s gives ceil(2.08) = 3, and 0 s gives 1.
                mVehicleETA = String.valueOf((int) Math.max(Math.ceil(googleMapResponse.getDuration() / 60f), 1d));
                if (mMap != null) {
                    if (mPolylinePrevious != null) {
                        // Reuses the existing line by replacing its points, so only one route line
                        // is ever on the map.
                        mPolylinePrevious.setPoints(googleMapResponse.getRoute());
                    } else {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(mRouteColour);
                        polylineOptions.width(mRouteLineWidth);
                        polylineOptions.addAll(googleMapResponse.getRoute());
                        mPolylinePrevious = mMap.addPolyline(polylineOptions);
                    }
                }
            }

            // Stored even when no route came back, in which case Directions mode keeps fitting
            // whatever bounds the response carries.
            mNorthEast = googleMapResponse.getVisibleBoundsNorthEast();
            mSouthWest = googleMapResponse.getVisibleBoundsSouthWest();

            if (mTrackingMode == TrackingMode.Directions) {
                setVisibleBounds();
            }

            // Redraws so the marker picks up the new ETA text.
            redrawMarkers();
        }
    }

    /**
     * Applies the last padding event, and only when both it and the map exist. Exceptions are
     * ignored.
     */
    public void updateMapPadding() {
        if (mMap != null && mMapFramePadding != null) {
            try {
                mMap.setPadding(mMapFramePadding.getLeft(), mMapFramePadding.getTop(), mMapFramePadding.getRight(), mMapFramePadding.getBottom());
            } catch (Exception ignore) {
            }
        }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING mapFramePadding) {
        // Applies padding only when it differs from the last event, so repeated identical events
        // do not reset the map.
        if (mMapFramePadding == null || !mMapFramePadding.isSame(mapFramePadding)) {
            mMapFramePadding = mapFramePadding;
            updateMapPadding();
        }
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the event-bus context for its @Subscribe handlers.
        return this;
    }
}
