/*
 * Fetches a driving route between two points and keeps up to 50 successful results in a shared
 * in-memory cache. A later request whose start or end matches a cached route, and whose other
 * point lies on that route's path, is answered by cutting the cached path instead of downloading.
 * performDownload runs every lookup under one static lock: checkCache scans the cache and
 * cropRoute builds a shortened route with a scaled duration and new bounds. On a miss, the base
 * download runs and addToCache stamps the request's points and flags onto the result before
 * storing it. Parsed responses give a decoded path, a duration and bounds, each worked out lazily
 * from the first returned route.
 */
package com.ralvirex.premiumapp3.feed;

import android.annotation.SuppressLint;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetGoogleRouteResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.CustomLatLng;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetGoogleRoute extends BaseClass {

    /**
     * Insertion-ordered set with at most 50 entries: when an add takes the size to 51,
     * removeEldestEntry drops the earliest-inserted route. Every read and write happens inside
     * doInBackground while holding lock.
     */
    private static final Set<GetGoogleRoute> routeCache = Collections.newSetFromMap(new LinkedHashMap<GetGoogleRoute, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<GetGoogleRoute, Boolean> eldest) {
            return size() > 50;
        }
    });
    /**
     * Makes cache lookups and downloads run one request at a time across all route tasks. A second
     * request for the same trip therefore waits until the first has stored its result, and can
     * then be served from the cache.
     */
    private static final Object lock = new Object();

    // Google JSON directions
    @SerializedName("routes")
    public List<GetGoogleRouteResult> payload;
    @SerializedName("geocoded_waypoints")
    List<GetGoogleRouteResult.Waypoint> waypoints;
    @SerializedName("status")
    public String status;

    // Calculated values
    private List<LatLng> overviewRoute;
    /**
     * Null until getDurationInSeconds fills it from the payload; cropped routes get it from the
     * constructor.
     */
    private Long durationSeconds;
    /**
     * A cached route with traffic can answer requests with or without traffic, but a route without
     * traffic cannot answer a traffic request.
     */
    private boolean traffic;
    /**
     * Origin and destination are the requested points, set by addToCache or the constructor rather
     * than read from the JSON; checkCache compares new requests against them.
     */
    private LatLng origin;
    private LatLng destination;
    private LatLngBounds bounds;
    /**
     * ETA flag of the request that produced this object; a cropped route takes the new request's
     * flag.
     */
    private boolean eta;

    /**
     * Bundle keys: ORIGIN and DESTINATION hold LatLng parcelables, TRAFFIC and ETA hold booleans.
     * Both the URL builder and the background task read them.
     */
    public static class MetaData extends BaseClass.MetaData {
        public static final String ORIGIN = "origin";
        public static final String DESTINATION = "destination";
        public static final String TRAFFIC = "traffic";
        public static final String ETA = "eta";
    }

    @SuppressLint("StaticFieldLeak")
    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        // getDefaults is not declared here, so the superclass's static version fills the bundle;
        // the last argument passes the request's ETA flag to the task.
        AsyncTask task = new Tasks.Download<GetGoogleRoute>(GetGoogleRoute.class,
                bundle, callback, getGoogleRouteURL(bundle),
                getDefaults(bundle),
                bundle.getBoolean(MetaData.ETA)) {

            @Override
            protected GetGoogleRoute doInBackground(Void... params) {
                synchronized (lock) {

                    LatLng origin = bundle.getParcelable(MetaData.ORIGIN);
                    LatLng destination = bundle.getParcelable(MetaData.DESTINATION);
                    boolean traffic = bundle.getBoolean(MetaData.TRAFFIC);
                    boolean eta = bundle.getBoolean(MetaData.ETA);

                    GetGoogleRoute route = checkCache(origin, destination, traffic, eta);
                    if (route != null) {
                        // A cache hit skips the network and sets mHttpErrorCode to 200 in place of
                        // a response code.
                        mHttpErrorCode = 200;
                    } else {
                        // A null or unsuccessful download is passed back to the caller but is
                        // never cached, because addToCache ignores it.
                        route = super.doInBackground(params);
                        addToCache(route, origin, destination, traffic, eta);
                    }

                    return route;
                }
            }
        }.executeOnExecutor(executorService);

        return task;
    }

    /**
     * The same object is both stored and returned to the caller, so its origin, destination and
     * flags always reflect the request that fetched it.
     */
    private static void addToCache(GetGoogleRoute route, LatLng origin, LatLng destination, boolean traffic, boolean eta) {
        if (route != null && route.isSuccess()) {
            route.setOrigin(origin);
            route.setDestination(destination);
            route.setTraffic(traffic);
            route.setETA(eta);
            routeCache.add(route);
        }
    }

    /**
     * Returns the first matching cached route, in insertion order, cut to fit the request, or
     * null. Example: a cached trip A to C and a request A to B, with A within 30 m of the cached
     * origin and B within 30 m of the path, take the first branch and drop the part after B. A
     * request B to C takes the second branch and drops the part before B. A null from cropRoute
     * ends the scan.
     */
    private static GetGoogleRoute checkCache(LatLng origin, LatLng destination, boolean traffic, boolean eta) {

        for (GetGoogleRoute route : routeCache) {

            // if we have traffic (but dont ask for it) then match
            boolean match = route.hasTraffic() || !traffic;

            if (match) {
                LatLng cDestination = route.getDestination();
                LatLng cOrigin = route.getOrigin();

                float[] r1 = new float[1];
                float[] r2 = new float[1];

                Location.distanceBetween(origin.latitude, origin.longitude, cOrigin.latitude, cOrigin.longitude, r1);
                Location.distanceBetween(destination.latitude, destination.longitude, cDestination.latitude, cDestination.longitude, r2);

                List<LatLng> path = route.getRoute();

                // Geodesic test of the point against the decoded overview path, with a 30 m
                // tolerance.
                if (r1[0] < 30 && PolyUtil.isLocationOnPath(destination, path, true, 30)) {
                    return cropRoute(origin, destination, route, true, eta);
                } else if (r2[0] < 30 && PolyUtil.isLocationOnPath(origin, path, true, 30)) {
                    return cropRoute(origin, destination, route, false, eta);
                }
            }
        }

        return null;
    }

    /*
     * Crop Route for either destination or origin that lies in the middle of a route
     */
    private static GetGoogleRoute cropRoute(LatLng origin, LatLng destination, GetGoogleRoute route, boolean backwards, boolean eta) {

        try {
            List<LatLng> waypoints = new ArrayList<>(route.getRoute());
            // In the backwards case the destination lies partway along the path. Reversing puts
            // the section past it at the front, where the trim below removes it; forward requests
            // trim the section before the origin.
            if (backwards) {
                Collections.reverse(waypoints);
            }
            LatLng point = backwards ? destination : origin;

            LatLng min = null;
            float distance = -1;
            // Length 3 lets distanceBetween also write bearings; only r[0] is read.
            float[] r = new float[3];

            for (LatLng waypoint : waypoints) {

                Location.distanceBetween(waypoint.latitude, waypoint.longitude, point.latitude, point.longitude, r);

                if (min == null || r[0] < distance) {
                    min = waypoint;
                    distance = r[0];
                }

                // Stops once a waypoint within 30 m has been found and the scan has moved more
                // than 1000 m away, so later parts of the path are not searched.
                if (distance < 30 && r[0] > 1000) {
                    break;
                }
            }

            // Only reached when the path has no points.
            if (min == null) {
                return route;
            }

            // indexOf returns the first equal waypoint, which can come before min when the path
            // repeats a coordinate.
            int minIndex = waypoints.indexOf(min);
            // With min among the last two waypoints, every point is dropped and the empty path
            // yields a duration of 0. With minIndex of 2 or less, nothing is trimmed.
            if (minIndex >= waypoints.size() - 2) {
                // min is close to the end of the route, so nah
                waypoints.clear();
            } else if (minIndex > 2) {
                LatLng before = waypoints.get(minIndex - 1);
                LatLng after = waypoints.get(minIndex + 1);

                float[] beforeMin = new float[3];
                float[] afterMin = new float[3];
                float[] beforePoint = new float[3];
                float[] afterPoint = new float[3];

                Location.distanceBetween(point.latitude, point.longitude, before.latitude, before.longitude, beforePoint);
                Location.distanceBetween(point.latitude, point.longitude, after.latitude, after.longitude, afterPoint);

                Location.distanceBetween(min.latitude, min.longitude, before.latitude, before.longitude, beforeMin);
                Location.distanceBetween(min.latitude, min.longitude, after.latitude, after.longitude, afterMin);

                // Example with minIndex 5: the first and last branches clear indices 0 to 3, so
                // before (old index 4) becomes the start. The middle branch clears 0 to 4, so min
                // becomes the start.
                if (beforePoint[0] < beforeMin[0]) {
                    // point is closest to before
                    waypoints.subList(0, minIndex - 1).clear();
                } else if (afterPoint[0] < afterMin[0]) {
                    // point is closest to after
                    waypoints.subList(0, minIndex).clear();
                } else {
                    // no match, just nuk'em
                    waypoints.subList(0, minIndex - 1).clear();
                }
            }

            // Both values are path lengths in metres, and their ratio scales the cached duration:
            // keeping 4000 m of a 10000 m path that took 600 s gives 240 s.
            double origin_percent = pathDistance(waypoints);
            double actual_percent = pathDistance(route.getRoute());
            long duration = (long)((double)route.getDurationInSeconds() * (origin_percent / actual_percent));

            // The requested points are added because they may lie up to 30 m off the kept path.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng p : waypoints) {
                builder.include(p);
            }
            builder.include(origin);
            builder.include(destination);

            // Reversing again restores the travel direction after the lengths and bounds are
            // computed.
            if (backwards) {
                // reverse list once we have finished calculations
                Collections.reverse(waypoints);
            }

            // The cropped route is not added to the cache; it keeps the cached route's traffic
            // flag.
            GetGoogleRoute newRoute = new GetGoogleRoute(origin, destination, waypoints, builder.build(), duration, route.hasTraffic(), eta);
            return newRoute;
        } catch (Exception e) {
        }
        // Any exception while cropping yields null, which makes the caller download the route.
        return null;
    }

    /*
     * Calculate Total Distance of a path
     */
    private static double pathDistance(List<LatLng> waypoints) {

        // Sums the metres between consecutive points; a list of fewer than two points gives 0.
        double distance = 0;
        for (int i = 0; i + 1 < waypoints.size(); i++) {
            LatLng first = waypoints.get(i);
            LatLng second = waypoints.get(i + 1);
            float[] f = new float[1];

            Location.distanceBetween(first.latitude, first.longitude, second.latitude, second.longitude, f);
            distance += (double)f[0];
        }

        return distance;
    }

    /**
     * Generates the url for a route request
     *
     * @param bundle
     * @return url
     */

    public static String getGoogleRouteURL(Bundle bundle) {

        LatLng origin = bundle.getParcelable(GetGoogleRoute.MetaData.ORIGIN);
        LatLng destination = bundle.getParcelable(GetGoogleRoute.MetaData.DESTINATION);
        boolean traffic = bundle.getBoolean(GetGoogleRoute.MetaData.TRAFFIC);

        // Route base URI plus two fixed path segments, followed by origin and destination in
        // CustomLatLng's text form, URL-encoded.
        String url = Uri.parse(Utility.getUri("Route")).buildUpon().appendPath("SampleFleetApp_0000_1").appendPath("00000").build().toString();
        StringBuilder U = new StringBuilder(url);

        CustomLatLng oCustomLatLng = new CustomLatLng(origin);
        CustomLatLng dCustomLatLng = new CustomLatLng(destination);

        U.append("?");
        U.append("origin=");
        U.append(Uri.encode(oCustomLatLng.toString()));
        U.append("&");
        U.append("destination=");
        U.append(Uri.encode(dCustomLatLng.toString()));

        // Traffic requests ask for driving mode with departure now; getDurationInSeconds prefers
        // duration_in_traffic when the response has it.
        if (traffic) {
            U.append("&");
            U.append("travel_mode=driving");
            U.append("&");
            U.append("departure_time=now");
        }

        String key = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();

        // logged without the api key
        String loggedUrl = U.toString();

        // The key is added only when non-empty and after loggedUrl was taken, so the debug log
        // never contains it.
        if (key != null && key.length() > 0) {
            U.append("&");
            U.append("key=");
            U.append(key);
        }

        Debug.info("url = " + Uri.encode(loggedUrl));

        return U.toString();
    }

    private boolean hasTraffic() {
        return traffic;
    }

    public boolean isETA() {
        return eta;
    }

    public void setETA(boolean b) {
        this.eta = b;
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    private GetGoogleRoute(LatLng origin, LatLng destination, List<LatLng> route, LatLngBounds bounds, Long seconds, boolean traffic, boolean eta) {
        // Builds a cropped route with no payload; status OK lets isSuccess accept it through
        // overviewRoute.
        this.origin = origin;
        this.destination = destination;
        this.overviewRoute = route;
        this.durationSeconds = seconds;
        this.traffic = traffic;
        this.eta = eta;
        this.bounds = bounds;
        this.status = "OK";
    }

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        return new EVENT_GET_GOOGLE_ROUTE_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle params) {
        // Error and timeout events carry only the request's ETA flag.
        return new EVENT_GET_GOOGLE_ROUTE_ERROR(params.getBoolean(MetaData.ETA));
    }

    @Override
    public Object getEventTypeTimeout(Bundle params) {
        return new EVENT_GET_GOOGLE_ROUTE_ERROR(params.getBoolean(MetaData.ETA));
    }

    @Override
    public boolean isSuccess() {
        // a cropped route from the cache has no payload, only an overview route
        return (payload != null || overviewRoute != null) && status.contentEquals("OK");
    }

    public void setTraffic(boolean v) {
        traffic = v;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    public List<LatLng> getRoute() {
        // Decodes the first route's encoded overview polyline on the first call and keeps the
        // list.
        if (overviewRoute == null) {
            overviewRoute = PolyUtil.decode(payload.get(0).getOverviewPolyline());
        }

        return overviewRoute;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public long getDurationInSeconds() {

        // Computed once and kept. It prefers the first leg's duration_in_traffic over its plain
        // duration, gives 0 when the first route has no legs, and gives -1 when the payload is
        // null or empty.
        if (durationSeconds == null) {
            GetGoogleRouteResult.Legs leg = null;

            if (payload != null && payload.size() > 0) {
                GetGoogleRouteResult data = payload.get(0);
                if (data != null && data.legs != null) {
                    leg = data.legs.get(0);
                }

                if (leg != null) {
                    durationSeconds = (leg.duration_in_traffic == null ? leg.duration : leg.duration_in_traffic).value;
                } else {
                    durationSeconds = 0L;
                }
            } else {
                durationSeconds = -1L;
            }
        }

        return durationSeconds;
    }

    public LatLngBounds getBounds() {
        GetGoogleRouteResult.Bounds bounds = null;

        // Built once from the first route's southwest and northeast corners; stays null when there
        // is no payload.
        if (this.bounds == null) {

            if (payload != null && payload.size() > 0) {
                GetGoogleRouteResult data = payload.get(0);
                if (data != null && data.bounds != null) {
                    bounds = data.bounds;
                }

                this.bounds = new LatLngBounds(bounds.getSouthWestLatLng(), bounds.getNorthEastLatLng());
            }
        }

        return this.bounds;
    }
}
