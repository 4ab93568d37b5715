/*
 * Manages vehicle markers on a GoogleMap in two groups. One is a single tracked vehicle, fed by
 * car-details, car-location and new-location events; the other is the nearby vehicles, fed by
 * VehicleMarkerList responses. Both groups draw one cached bitmap, loaded asynchronously from the
 * Settings vehicle marker at mVehicleMarkerIconIndex and tinted with the matching vehicle
 * specification colour. The set methods only change marker state, and redrawMarkers or
 * redrawTrackingMarker put the changes on the map. Settings must be loaded before either redraw
 * runs.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.ui.datatype.VehicleMarkers;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class VehicleDetailsUtility
{

    /**
     * vehicleIntIcon values above 5 reset to 0; 5 itself passes and is later clamped by the
     * redraws to the last marker index, 4.
     */
    private static final int MAX_VEHICLES = 5;

    /**
     * These sizes are read once at class load from dimension resources and truncated to whole
     * pixels, so the application context must exist by then.
     */
    private final static int TRACKING_SCREEN_MARKER_ICON_WIDTH = (int) (ApplicationInstance.getContext().getResources().getDimension(R.dimen.tracking_screen_taxi_marker_width));
    private final static int TRACKING_SCREEN_MARKER_ICON_HEIGHT = (int) (ApplicationInstance.getContext().getResources().getDimension(R.dimen.tracking_screen_taxi_marker_height));
    private final static int MARKER_ICON_WIDTH = (int) (ApplicationInstance.getContext().getResources().getDimension(R.dimen.main_screen_map_marker_default_width));
    private final static int MARKER_ICON_HEIGHT =(int) (ApplicationInstance.getContext().getResources().getDimension(R.dimen.main_screen_map_marker_default_height));


    /**
     * Icon shared by the tracked and nearby markers; whichever redraw loads it first also sets its
     * size for the other group.
     */
    private Bitmap mBitmap;

    /**
     * Tracked vehicle marker; clearTrackingMarker removes it from the map but keeps the reference.
     */
    private MarkerObject mTrackingVehicleMarker;
    /**
     * Nearby vehicles, replaced by set(VehicleMarkerList) and emptied by clear.
     */
    private VehicleMarkers previousVehicleMarkers = new VehicleMarkers();
    /**
     * Index into both the Settings vehicle markers and the vehicle specifications, so it picks the
     * icon and its colour together.
     */
    private int mVehicleMarkerIconIndex = 0;

    /**
     * When false, redrawMarkers removes the nearby markers instead of drawing them.
     */
    private boolean showVehicles = true;


    public void set(EVENT_GET_CAR_DETAILS_RESPONSE vehicleDetails, LatLng oldPos)
    {
        // A marker already on the map is updated in place; otherwise the new object replaces it
        // and waits for redrawTrackingMarker to add it.
        if (mTrackingVehicleMarker != null && mTrackingVehicleMarker.isAddedToMap())
        {
            MarkerObject newTrackingVehicleMarker = vehicleDetails.getTaxiMarkerObject(oldPos);
            mTrackingVehicleMarker.performUpdate(newTrackingVehicleMarker);
        }
        else
        {
            mTrackingVehicleMarker = vehicleDetails.getTaxiMarkerObject(oldPos);
        }
    }

    public boolean isAddedToMap()
    {
        if (mTrackingVehicleMarker != null)
        {
            return mTrackingVehicleMarker.isAddedToMap();
        }
        else
        {
            return false;
        }
    }

    public void clear()
    {
        // Removes each nearby marker from the map, then clears the returned list and the holder
        // itself.
        List<MarkerObject> allMarkerObjectList = previousVehicleMarkers.getAllMarkers();

        //Remove taxi markers from Google Map
        if ((allMarkerObjectList != null) && (!allMarkerObjectList.isEmpty()))
        {
            for (MarkerObject markerObject : allMarkerObjectList)
            {
                markerObject.removeMarker();
            }
            allMarkerObjectList.clear();
        }
        previousVehicleMarkers.clear();
    }

    public void clearTrackingMarker()
    {

        if (mTrackingVehicleMarker != null)
        {
            mTrackingVehicleMarker.removeMarker();
        }

    }

    public void set(EVENT_GET_CAR_LOCATION vehicleLocation, LatLng oFrom)
    {
        // Same in-place or replace rule as the car-details overload, driven by a location event.
        if (mTrackingVehicleMarker != null && mTrackingVehicleMarker.isAddedToMap())
        {
            MarkerObject newTrackingVehicleMarker = vehicleLocation.getTaxiMarkerObject(oFrom);
            mTrackingVehicleMarker.performUpdate(newTrackingVehicleMarker);
        }
        else
        {
            mTrackingVehicleMarker = vehicleLocation.getTaxiMarkerObject(oFrom);
        }
    }

    public void set(EVENT_NEW_LOCATION vehicleDetails, LatLng oFrom)
    {
        // Only updates a tracked marker already on the map, carrying over its call sign and vendor
        // id; otherwise the event is ignored.
        if (mTrackingVehicleMarker != null && mTrackingVehicleMarker.isAddedToMap())
        {
            MarkerObject newTrackingVehicleMarker = vehicleDetails.getTaxiMarkerObject(mTrackingVehicleMarker.getCallSign(), mTrackingVehicleMarker.getVendorId(), oFrom);
            mTrackingVehicleMarker.performUpdate(newTrackingVehicleMarker);
        }
    }

    public void set(VehicleMarkerList responseVehicleObject, int vehicleIntIcon)
    {

        Debug.info();

        // For example, 7 becomes 0.
        if (vehicleIntIcon > MAX_VEHICLES)
        {
            vehicleIntIcon = 0;
        }

        // Changing the icon drops the cached bitmap, so the next redraw loads the new icon and
        // colour.
        if (mVehicleMarkerIconIndex != vehicleIntIcon)
        {
            mVehicleMarkerIconIndex = vehicleIntIcon;
            mBitmap = null; // clear the Bitmap that we have cached for the vehicle marker so that it gets correct icon as we changed icon
        }

        // A null response or a null in-range list leaves the previous nearby markers untouched.
        if (responseVehicleObject != null && responseVehicleObject.getInRangeVehicleMarkers() != null)
        {
            VehicleMarkers vehicleMarkers = new VehicleMarkers(responseVehicleObject.getInRangeVehicleMarkers());
            previousVehicleMarkers.updateAllMarkersFromCurrent(vehicleMarkers);
        }
    }

    public void redrawTrackingMarker(final GoogleMap mMap)
    {
        if (mTrackingVehicleMarker != null)
        {
            if (mBitmap == null)
            {
                // Clamps the index to the last marker, as redrawMarkers does.
                if (mVehicleMarkerIconIndex >= Settings.getInstance().getVehicleMarkers().size())
                {
                    mVehicleMarkerIconIndex = Settings.getInstance().getVehicleMarkers().size() - 1;
                }
                // The load is asynchronous. On failure mBitmap stays null, so the next redraw
                // retries; on success the tracking marker is added once it has options.
                Utility.LoadImageFromWeb(ApplicationInstance.getContext(), Settings.getInstance().getVehicleMarkers().get(mVehicleMarkerIconIndex), TRACKING_SCREEN_MARKER_ICON_WIDTH, TRACKING_SCREEN_MARKER_ICON_HEIGHT, getColor(), Utility.Gravity.CENTRE, new Utility.ImageLoadInterface()
                {
                    @Override
                    public void onFailure()
                    {

                    }

                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {

                        if (bitmap != null)
                        {
                            // copy makes a new mutable ARGB_8888 bitmap that does not depend on
                            // the loader's instance.
                            mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            if (mTrackingVehicleMarker.getMarkerOptions() != null)
                            {
                                updateMarker(mMap, mTrackingVehicleMarker);
                            }
                        }
                    }
                });
            }
            else
            {
                if (mTrackingVehicleMarker.getMarkerOptions() != null)
                {
                    updateMarker(mMap, mTrackingVehicleMarker);
                }
            }
        }
    }

    private void updateMarkerObjects(GoogleMap mMap)
    {
        // Visible vehicles are added or refreshed one by one; hidden ones are taken off the map
        // and the list is emptied.
        if (showVehicles)
        {
            List<MarkerObject> allMarkers = previousVehicleMarkers.getAllMarkers();
            if (allMarkers != null)
            {
                for (MarkerObject oneMarker : allMarkers)
                {
                    updateMarker(mMap, oneMarker);
                }
            }
        }
        else
        {
            List<MarkerObject> allMarkers = previousVehicleMarkers.getAllMarkers();
            if ((allMarkers != null) && (!allMarkers.isEmpty()))
            {
                for (MarkerObject mo : allMarkers)
                {
                    mo.removeMarker();
                }
                allMarkers.clear();
            }
        }

    }

    private void updateMarker(GoogleMap mMap, MarkerObject markerObject)
    {
        if (markerObject != null)
        {
            MarkerOptions markerOptions = markerObject.getMarkerOptions();
            if (markerOptions != null)
            {
                // A marker is added to the map only once, when a map and the bitmap are both
                // available; in every other case the object refreshes itself.
                if (mMap != null && !markerObject.isAddedToMap() && mBitmap != null)
                {
                    markerObject.setIcon(BitmapDescriptorFactory.fromBitmap(mBitmap));
                    markerObject.setMarker(mMap.addMarker(markerOptions));
                    markerObject.setAddedToMap();
                }
                else
                {
                    markerObject.updateMarker();
                }
            }
        }
    }

    public void redrawMarkers(final GoogleMap mMap)
    {
        Debug.info();
        if (mBitmap == null)
        {
            // Clamped into range, since getVehicleMarkers always returns five entries, for example
            // index 5 becomes 4.
            if (mVehicleMarkerIconIndex < 0)
            {
                mVehicleMarkerIconIndex = 0;
            }

            if (mVehicleMarkerIconIndex >= Settings.getInstance().getVehicleMarkers().size())
            {
                mVehicleMarkerIconIndex = Settings.getInstance().getVehicleMarkers().size() - 1;
            }

            // As with the tracking marker, a failed load keeps mBitmap null, so the next redraw
            // retries.
            Utility.LoadImageFromWeb(ApplicationInstance.getContext(), Settings.getInstance().getVehicleMarkers().get(mVehicleMarkerIconIndex), MARKER_ICON_WIDTH, MARKER_ICON_HEIGHT, getColor(), Utility.Gravity.CENTRE, new Utility.ImageLoadInterface()
            {
                @Override
                public void onFailure()
                {

                }

                @Override
                public void onSuccess(Bitmap bitmap)
                {

                    if (bitmap != null)
                    {
                        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        updateMarkerObjects(mMap);
                    }
                }
            });
        }
        else
        {
            updateMarkerObjects(mMap);
        }
    }

    public void setShowVehicles(boolean showVehicles, GoogleMap map)
    {
        this.showVehicles = showVehicles;
        // The change is applied at once, after loading the bitmap first if it is missing.
        redrawMarkers(map);
    }

    private int getColor()
    {
        try
        {
            // Black is used when no specification exists for the current index or when its colour
            // string fails to parse, for example "#zz0000"; "ff0000" becomes "#ff0000".
            if (Settings.getInstance().getVehicleSpecifications() != null && Settings.getInstance().getVehicleSpecifications().size() > mVehicleMarkerIconIndex)
            {
                return Color.parseColor("#" + Settings.getInstance().getVehicleSpecifications().get(mVehicleMarkerIconIndex).getColor());
            }
        }
        catch (IllegalArgumentException e)
        {
        }

        return Color.BLACK;
    }
}
