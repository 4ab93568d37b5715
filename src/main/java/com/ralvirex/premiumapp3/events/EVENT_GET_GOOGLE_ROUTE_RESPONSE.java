/*
 * Carries a route or ETA result between two points to bus subscribers. The reply constructor
 * copies origin and destination from the reply. The two-point constructor leaves route null, so
 * hasRoute and isETA give false, getRoute gives null and getDuration gives 0.
 */
package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import java.util.List;

/**
 * A route (or ETA) between two points; made from the route reply, or from the two points alone when no route is wanted.
 */
public class EVENT_GET_GOOGLE_ROUTE_RESPONSE {
    private final GetGoogleRoute route;
    private final LatLng origin;
    private final LatLng destination;

    public EVENT_GET_GOOGLE_ROUTE_RESPONSE(GetGoogleRoute route) {
        this.route = route;
        this.origin = route.getOrigin();
        this.destination = route.getDestination();
    }

    public EVENT_GET_GOOGLE_ROUTE_RESPONSE(LatLng origin, LatLng destination) {
        this.route = null;
        this.origin = origin;
        this.destination = destination;
    }

    public boolean hasRoute() {
        // Both the reply and its point list must exist; a reply without points counts as no route.
        return route != null && route.getRoute() != null;
    }

    public boolean isETA() {
        return route != null && route.isETA();
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    public List<LatLng> getRoute() {
        return route == null ? null : route.getRoute();
    }

    public long getDuration() {
        return route == null ? 0 : route.getDurationInSeconds();
    }

    /**
     * Dereferences route directly, so call this and the south-west getter only on an event built
     * from a route reply.
     */
    public LatLng getVisibleBoundsNorthEast() {
        return route.getBounds().northeast;
    }

    public LatLng getVisibleBoundsSouthWest() {
        return route.getBounds().southwest;
    }
}
