/*
 * Shows a map centred on the business location, with a marker there and a translucent coverage
 * overlay. onCreate reads the bottom padding passed by AboutFragment, and onCreateView requests
 * the map. onMapReady builds the overlay from the system profile's operator coverage circles and
 * the agent coverage region. setMapPadding can change the bottom padding before or after the map
 * is ready.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.utils.CoverageTileProvider;
import com.ralvirex.premiumapp3.utils.Settings;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AboutMapFragment extends MapViewBaseFragment implements OnMapReadyCallback {

    public static final String PADDING_PARAMETER = "PADDING";

    /**
     * Set only at the end of onMapReady; until then setMapPadding just stores its value.
     */
    private GoogleMap mMap;
    /**
     * Bottom map padding in pixels, applied in onMapReady and by setMapPadding.
     */
    private int mPadding;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        GetCabXOperatorCoverage getCabXOperatorCoverage = SystemProfile.getInstance().getCabXOperatorCoverage();
        // Null when no coverage object exists, and an empty list also yields no circles.
        List<CabXCoverageElement> operatorCoverageElements = getCabXOperatorCoverage == null ? null : getCabXOperatorCoverage.payload.content;

        LatLng businessLocation = Settings.getInstance().getDefaultLocation();
        // The camera starts on the business location at zoom 16.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(businessLocation, 16f));

        List<CoverageTileProvider.Circle> circles = new ArrayList<>();
        List<LatLng> operatorCoverageRegion = null;

        AgentCoverage agentCoverage = Settings.getInstance().getTranslatedSettings().getAgentCoverage();

        // The agent region is used only when it has at least one coordinate.
        if (agentCoverage != null &&
                agentCoverage.getRegion() != null &&
                agentCoverage.getRegion().getCoordinates() != null &&
                agentCoverage.getRegion().getCoordinates().size() > 0) {
            operatorCoverageRegion = agentCoverage.getRegion().toLatLngList();
        }

        if(operatorCoverageElements != null && operatorCoverageElements.size() > 0) {
            for (CabXCoverageElement operatorCoverageElement : operatorCoverageElements) {

                // Skip the coverage element with id 75938 when agent coverage is set
                if (agentCoverage != null && "75938".equals(operatorCoverageElement.getId())) {
                    continue;
                }

                LatLng coverageElementAsLatLng = new LatLng(operatorCoverageElement.getCentre().latitude, operatorCoverageElement.getCentre().longitude);
                int distance = operatorCoverageElement.getRadius();

                // The radius is capped at the agent radius, so 5000 with an agent radius of 3000
                // draws 3000. With no agent coverage, the element's own radius is used.
                if((agentCoverage != null) && (operatorCoverageElement.getRadius()> agentCoverage.getRadius())) {
                    distance = agentCoverage.getRadius();
                }

                circles.add(new CoverageTileProvider.Circle(coverageElementAsLatLng, distance));
            }
        }

        // No overlay is added when there are no circles and no region.
        if (!circles.isEmpty() || operatorCoverageRegion != null) {
            CoverageTileProvider tileProvider = new CoverageTileProvider(circles, operatorCoverageRegion);

            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions.tileProvider(tileProvider);
            // Transparency 0.8 leaves the overlay mostly see-through, where 0 is opaque and 1 is
            // invisible.
            tileOverlayOptions.transparency(0.8f);

            googleMap.addTileOverlay(tileOverlayOptions);
        }

        // All gestures are turned off first so that only scroll and zoom come back on; turning
        // them all off after the two calls would undo them.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        // Bottom padding moves the map's centre and controls up, clear of the footer.
        googleMap.setPadding(0, 0, 0, mPadding);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(businessLocation);

        mMap = googleMap;
        mMap.addMarker(markerOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the arguments bundle that AboutFragment sets, because getArguments() returns null
        // without one.
        mPadding = getArguments().getInt(PADDING_PARAMETER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // onMapReady runs once the map is ready.
        getMapAsync(this);

        return view;
    }

    /**
     * Stores the padding for onMapReady, and applies it at once if the map already exists.
     */
    public void setMapPadding(int mPadding) {
        this.mPadding = mPadding;

        if(mMap != null) {
            mMap.setPadding(0, 0, 0, mPadding);
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
