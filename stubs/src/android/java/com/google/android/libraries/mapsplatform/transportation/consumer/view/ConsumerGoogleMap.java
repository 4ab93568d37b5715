package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the Fleet Engine consumer SDK's map (the SDK is not served, and Google's map
 * renderer needs Play services on a device): it draws nothing, and keeps its camera, which the
 * app's {@link CameraUpdateFactory} updates move.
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
    }

    public ConsumerController getConsumerController() { return consumerController; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    @SuppressWarnings("unchecked")
    public void moveCamera(CameraUpdate update) {
        cameraPosition = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(update.zza())).apply(cameraPosition);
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
