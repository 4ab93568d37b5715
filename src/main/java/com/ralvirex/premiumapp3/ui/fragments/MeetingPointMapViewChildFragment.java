/*
 * Shows a map of a pickup area and its meeting points, with one point highlighted as selected.
 * onCreate reads the area from the fragment arguments, prepares a translucent fill colour and two
 * tinted marker bitmaps, and then asks for the map. Once the map is ready, the camera is fitted to
 * the area and its points, and drawOnMap places the markers. The selection survives recreation
 * through the saved instance state, and setSelectedMeetingPoint redraws the markers when the
 * selection changes. Map padding arrives as bus events, and updateMapPadding applies it once both
 * the map and a padding value are known, in whichever order they arrive.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.EnhancedPopular;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MeetingPointMapViewChildFragment extends MapViewBaseFragment {

    public static final String SELECTED_MEETING_POINT = "selectedMeetingPoint";
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;
    /**
     * Vertices decoded from the area's encoded polyline string, or null when the area has no
     * polygon; null makes the map fall back to the centre-and-radius circle, or to the points
     * alone.
     */
    private List<LatLng> polygon;
    private int polygonColour;

    private Bitmap selectedIcon;
    private Bitmap otherIcon;

    private LatLng centre;
    /**
     * Radius around centre, passed to SphericalUtil.computeOffset and CircleOptions, both of which
     * take it in metres.
     */
    private long radius;

    private ArrayList<EnhancedPopular.MeetingPoint> meetingPointList;

    private AppAddress enhancePopular;
    private EnhancedPopular.MeetingPoint selectedMeetingPoint;

    /**
     * Markers currently on the map, kept so drawOnMap can remove them before adding new ones
     * instead of stacking duplicates.
     */
    private List<Marker> markers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();

        setBusRegisterBackgroundEvents(true);

        super.onCreate(savedInstanceState);

        enhancePopular = (AppAddress) getArguments().getSerializable("ENHANCED_POPULAR");
        EnhancedPopular enhancedPopular = enhancePopular.getEnhancedAddress().getEnhancedPopular();

        polygon = enhancedPopular.getPolygon() != null ? PolyUtil.decode(enhancedPopular.getPolygon()) : null;

        centre = enhancedPopular.getCentre();
        radius = enhancedPopular.getRadius();

        meetingPointList = enhancedPopular.getMeetingPoints();
        // A fresh fragment selects the first meeting point, so the list must hold at least one
        // entry, because get(0) on an empty list throws. A recreated fragment restores the point
        // saved by onSaveInstanceState instead.
        if (savedInstanceState == null) {
            selectedMeetingPoint = meetingPointList.get(0);
        } else {
            selectedMeetingPoint = (EnhancedPopular.MeetingPoint) savedInstanceState.getSerializable(SELECTED_MEETING_POINT);
        }

        int bgColour = Settings.getInstance().getEmphasisBGColour();
        // Keeps the emphasis colour's RGB but forces alpha to 50 of 255, about 20% opacity, so the
        // fill doesn't hide the map; for example 0xFF3366CC becomes 0x323366CC.
        polygonColour = Color.argb(50, Color.red(bgColour), Color.green(bgColour), Color.blue(bgColour));
        Paint paint = new Paint();
        // SRC_IN with a solid colour keeps each source pixel's alpha and replaces its colour, so
        // drawing through this paint tints an icon's shape to the emphasis colour.
        ColorFilter filter = new PorterDuffColorFilter(bgColour, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        // decodeResource returns an immutable bitmap, and a Canvas can only draw into a mutable
        // one, hence the mutable ARGB_8888 copy.
        selectedIcon = BitmapFactory
                .decodeResource(getResources(), R.drawable.meeting_point_selected)
                .copy(Bitmap.Config.ARGB_8888, true);
        otherIcon = BitmapFactory
                .decodeResource(getResources(), R.drawable.meeting_point_unselected)
                .copy(Bitmap.Config.ARGB_8888, true);
        // Each icon is drawn over itself through the tinting paint, which recolours it in place.
        new Canvas(selectedIcon).drawBitmap(selectedIcon, 0, 0, paint);
        new Canvas(otherIcon).drawBitmap(otherIcon, 0, 0, paint);

        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                updateMapPadding();

                UiSettings uiSettings = mMap.getUiSettings();
                // All gestures are switched off first and only zoom and scroll are turned back on,
                // so rotation and tilt stay disabled.
                uiSettings.setAllGesturesEnabled(false);
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setIndoorLevelPickerEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);

                try {
                    mMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    // Location permission not granted; the map is shown without the location layer.
                }

                // tell the map what to fit in the view
                if (polygon != null) {
                    // The bounds cover every polygon vertex plus every meeting point, so points
                    // outside the area stay in view; 16dp is the margin kept around them.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLng p : polygon) {
                        builder.include(p);
                    }
                    for (EnhancedPopular.MeetingPoint mp : meetingPointList) {
                        builder.include(mp.getLocation());
                    }
                    LatLngBounds bounds = builder.build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));

                    PolygonOptions polygonOpt = new PolygonOptions();
                    polygonOpt.fillColor(polygonColour);
                    // disable stroke
                    polygonOpt.strokeWidth(0);
                    polygonOpt.addAll(polygon);
                    mMap.addPolygon(polygonOpt);
                } else if (centre != null) {
                    // The circle's extent is approximated by the four points that lie radius
                    // metres away at bearings 0, 90, 180 and 270. With a radius of 500, the bounds
                    // span about 1 km north to south and east to west, widened further by any
                    // meeting point outside the circle.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    // north
                    builder.include(SphericalUtil.computeOffset(centre, radius, 0));
                    // east
                    builder.include(SphericalUtil.computeOffset(centre, radius, 90));
                    // south
                    builder.include(SphericalUtil.computeOffset(centre, radius, 180));
                    // west
                    builder.include(SphericalUtil.computeOffset(centre, radius, 270));

                    for (EnhancedPopular.MeetingPoint mp : meetingPointList) {
                        builder.include(mp.getLocation());
                    }
                    LatLngBounds bounds = builder.build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));

                    // The circle uses the default CircleOptions style, unlike the polygon, which
                    // is filled and has no stroke.
                    CircleOptions circleOpt = new CircleOptions();
                    circleOpt.center(centre);
                    circleOpt.radius(radius);
                    mMap.addCircle(circleOpt);
                } else {
                    // With neither a polygon nor a centre, only the meeting points set the bounds;
                    // LatLngBounds.Builder.build throws when nothing was included, so the list
                    // must not be empty here either.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (EnhancedPopular.MeetingPoint mp : meetingPointList) {
                        builder.include(mp.getLocation());
                    }
                    LatLngBounds bounds = builder.build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) Utility.getDPToPixels(16)));
                }

                drawOnMap();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTED_MEETING_POINT, selectedMeetingPoint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            // Removes every overlay the fragment added, including the polygon or circle and the
            // markers.
            mMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws on each resume; before the map is ready this does nothing, and the map-ready
        // callback draws the markers instead.
        drawOnMap();
    }

    /**
     * Rebuilds all markers from meetingPointList, removing the old ones first. The selected point
     * gets the selected icon anchored at its bottom centre, so the pin's tip marks the location.
     * Every other point gets the unselected icon centred on its location. The selected point is
     * matched with equals, so a point equal to it is not drawn a second time.
     */
    private void drawOnMap() {
        if (mMap != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();

            MarkerOptions selectedOptions = new MarkerOptions();
            selectedOptions.icon(BitmapDescriptorFactory.fromBitmap(selectedIcon));
            selectedOptions.anchor(0.5f, 1f);
            selectedOptions.position(selectedMeetingPoint.getLocation());
            markers.add(mMap.addMarker(selectedOptions));

            for (EnhancedPopular.MeetingPoint point : meetingPointList) {
                if (point.equals(selectedMeetingPoint)) {
                    // draw separately
                } else {
                    MarkerOptions otherOptions = new MarkerOptions();
                    otherOptions.icon(BitmapDescriptorFactory.fromBitmap(otherIcon));
                    otherOptions.anchor(0.5f, 0.5f);
                    otherOptions.position(point.getLocation());
                    markers.add(mMap.addMarker(otherOptions));
                }
            }
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    public void updateMapPadding() {
        // Padding is applied only when both the map and a padding event exist. Because it is
        // called from the map-ready callback and from the event handler, whichever of those
        // happens last applies it. Exceptions from setPadding are ignored.
        if (mMap != null && mMapFramePadding != null) {
            try {
                mMap.setPadding(
                        mMapFramePadding.getLeft(),
                        mMapFramePadding.getTop(),
                        mMapFramePadding.getRight(),
                        mMapFramePadding.getBottom()
                );
            } catch (Exception e) {
            }
        }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING mapPadding) {
        // A repeated event carrying the same padding, as judged by isSame, is ignored; the first
        // event is always stored.
        if (mMapFramePadding == null || !mMapFramePadding.isSame(mapPadding)) {
            mMapFramePadding = mapPadding;
            updateMapPadding();
        }
    }

    public void setSelectedMeetingPoint(EnhancedPopular.MeetingPoint meetingPoint) {
        // Compares by reference, unlike drawOnMap's equals check, so passing a different but equal
        // object still triggers a redraw.
        if (selectedMeetingPoint != meetingPoint) {
            selectedMeetingPoint = meetingPoint;
            drawOnMap();
        }
    }
}
