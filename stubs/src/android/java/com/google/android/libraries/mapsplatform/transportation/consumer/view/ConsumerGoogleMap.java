package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.graphics.Bitmap;
import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PinConfig;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the Fleet Engine consumer SDK's map (the SDK is not served, and Google's map
 * renderer needs Play services on a device): it draws nothing, and keeps its camera, which the
 * app's {@link CameraUpdateFactory} updates move, telling its camera listeners as a map does, and
 * the options of the markers and polygons it was given. It hands back no Marker or Polygon (those
 * wrap the renderer's own objects), as a map does when it can't add one, so what was added stays
 * until {@link #clear()}. A user's drag of the map is {@link #dragTo(LatLng)}.
 */
public class ConsumerGoogleMap {
    /** What the SDK calls once the map is ready. */
    public abstract static class ConsumerMapReadyCallback {
        public abstract void onConsumerMapReady(ConsumerGoogleMap consumerGoogleMap);
    }

    private final ConsumerController consumerController = new ConsumerController();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);

    public ConsumerGoogleMap() {
        CameraUpdateFactory.zza(new CameraUpdates());
        BitmapDescriptorFactory.zza(new BitmapDescriptors());
    }

    public ConsumerController getConsumerController() { return consumerController; }

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private GoogleMap.OnCameraIdleListener cameraIdleListener;
    private GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;
    private GoogleMap.OnMarkerClickListener markerClickListener;
    private MapStyleOptions mapStyle;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;
    private boolean indoorEnabled = true;
    private final int[] padding = new int[4];

    /** The map's controls and gestures. */
    public static class UiSettings {
        private boolean mapToolbarEnabled = true, zoomControlsEnabled = true, myLocationButtonEnabled = true,
                compassEnabled = true, gesturesEnabled = true;
        public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
        public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
        public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
        public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
        public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
        public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
        public boolean isCompassEnabled() { return compassEnabled; }
        public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
        public boolean areGesturesEnabled() { return gesturesEnabled; }
        public void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) {
        move(update, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Moves at once: the stand-in has no frames to animate over. */
    public void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
        move(update, GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
        if (callback != null) callback.onFinish();
    }

    /** A user's drag that leaves the camera over the target (gestures move it only while enabled). */
    public void dragTo(LatLng target) {
        if (uiSettings.gesturesEnabled) move(CameraUpdateFactory.newLatLng(target), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    }

    @SuppressWarnings("unchecked")
    private void move(CameraUpdate update, int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        cameraPosition = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(update.zza())).apply(cameraPosition);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) { cameraMoveStartedListener = listener; }

    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) { markerClickListener = listener; }

    public boolean setMapStyle(MapStyleOptions style) { mapStyle = style; return true; }

    public boolean isBuildingsEnabled() { return buildingsEnabled; }

    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isIndoorEnabled() { return indoorEnabled; }

    public void setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    public Marker addMarker(MarkerOptions options) { markers.add(options); return null; }

    public Polygon addPolygon(PolygonOptions options) { polygons.add(options); return null; }

    public void clear() { markers.clear(); polygons.clear(); }

    /** The markers and polygons on the map, oldest first. */
    public List<MarkerOptions> getMarkers() { return markers; }

    public List<PolygonOptions> getPolygons() { return polygons; }

    /**
     * The marker images of {@link BitmapDescriptorFactory} (its delegate's interface has only
     * minified names): each is the source it is made from (a bitmap, asset, file, resource or hue).
     */
    private static class BitmapDescriptors implements zzi {
        @Override public IObjectWrapper zzd() { return ObjectWrapper.wrap("default"); }
        @Override public IObjectWrapper zze(float hue) { return ObjectWrapper.wrap(hue); }
        @Override public IObjectWrapper zzf(String source) { return ObjectWrapper.wrap(source); }
        @Override public IObjectWrapper zzg(Bitmap bitmap) { return ObjectWrapper.wrap(bitmap); }
        @Override public IObjectWrapper zzh(String source) { return ObjectWrapper.wrap(source); }
        @Override public IObjectWrapper zzi(String source) { return ObjectWrapper.wrap(source); }
        @Override public IObjectWrapper zzj(PinConfig pin) { return ObjectWrapper.wrap(pin); }
        @Override public IObjectWrapper zzk(int resourceId) { return ObjectWrapper.wrap(resourceId); }
        @Override public IBinder asBinder() { return null; }
    }

    /**
     * The camera updates of {@link CameraUpdateFactory}, each a change of the camera position. A
     * bounds update centres the camera on the bounds.
     */
    private static class CameraUpdates implements ICameraUpdateFactoryDelegate {
        private static IObjectWrapper update(UnaryOperator<CameraPosition> change) { return ObjectWrapper.wrap(change); }

        private static CameraPosition at(CameraPosition from, LatLng target, float zoom) {
            return new CameraPosition(target, zoom, from.tilt, from.bearing);
        }

        @Override public IObjectWrapper newCameraPosition(CameraPosition position) { return update(p -> position); }
        @Override public IObjectWrapper newLatLng(LatLng target) { return update(p -> at(p, target, p.zoom)); }
        @Override public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) { return update(p -> at(p, bounds.getCenter(), p.zoom)); }
        @Override public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) { return newLatLngBounds(bounds, padding); }
        @Override public IObjectWrapper newLatLngZoom(LatLng target, float zoom) { return update(p -> at(p, target, zoom)); }
        @Override public IObjectWrapper scrollBy(float x, float y) { return update(p -> p); }
        @Override public IObjectWrapper zoomBy(float amount) { return update(p -> at(p, p.target, p.zoom + amount)); }
        @Override public IObjectWrapper zoomByWithFocus(float amount, int x, int y) { return zoomBy(amount); }
        @Override public IObjectWrapper zoomIn() { return zoomBy(1f); }
        @Override public IObjectWrapper zoomOut() { return zoomBy(-1f); }
        @Override public IObjectWrapper zoomTo(float zoom) { return update(p -> at(p, p.target, zoom)); }
        @Override public IBinder asBinder() { return null; }
    }
}
