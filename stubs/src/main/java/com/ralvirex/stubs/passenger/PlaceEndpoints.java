// The places part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: the addresses that a
// run gives it (an id, a description and a point). GET v1/places/nearby (latitude, longitude, limit) answers the
// reverse lookup of a point: the held addresses within 1 km of it, nearest first, at most limit of them. GET
// v1/places/autocomplete (query) gives the address search's suggestions: the held addresses whose description holds
// every word of the query (any case), at most ten, in the order given. GET v1/places/search (query, language) looks up
// the held address whose id is the query, as a chosen suggestion's place.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlaceEndpoints {
    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double NEARBY_KM = 1.0;
    private static final int MAX_SUGGESTIONS = 10;

    private final List<Map<String, Object>> places = new ArrayList<>();

    public PlaceEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v1/places/nearby", this::nearby);
        server.route("GET", "v1/places/autocomplete", this::autocomplete);
        server.route("GET", "v1/places/search", this::search);
    }

    /** Adds an address at a point. */
    public synchronized void addPlace(String id, String description, double latitude, double longitude) {
        Map<String, Object> coordinates = new LinkedHashMap<>();
        coordinates.put("latitude", latitude);
        coordinates.put("longitude", longitude);
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", id);
        place.put("description", description);
        place.put("coordinates", coordinates);
        places.add(place);
    }

    private synchronized Reply nearby(Request request) {
        double latitude = Double.parseDouble(request.query.get("latitude"));
        double longitude = Double.parseDouble(request.query.get("longitude"));
        String limit = request.query.get("limit");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : places) {
            if (distanceKm(place, latitude, longitude) <= NEARBY_KM) found.add(place);
        }
        found.sort(Comparator.comparingDouble(place -> distanceKm(place, latitude, longitude)));
        if (limit != null && found.size() > Integer.parseInt(limit)) found = found.subList(0, Integer.parseInt(limit));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("results", found);
        return Reply.ok(body);
    }

    /** The address search's suggestions: the held addresses whose description holds every word typed, at most ten. */
    private synchronized Reply autocomplete(Request request) {
        String query = request.query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        List<Map<String, Object>> found = new ArrayList<>();
        if (query.isEmpty()) return Reply.ok(found);
        for (Map<String, Object> place : places) {
            String description = place.get("description").toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : query.split("\\s+")) all &= description.contains(word);
            if (all && found.size() < MAX_SUGGESTIONS) found.add(place);
        }
        return Reply.ok(found);
    }

    /** The held address whose id is the query. */
    private synchronized Reply search(Request request) {
        String id = request.query.get("query");
        for (Map<String, Object> place : places) {
            if (place.get("id").equals(id)) return Reply.ok(place);
        }
        return Reply.error(404, "PLACE-404", "No place " + id);
    }

    @SuppressWarnings("unchecked")
    private static double distanceKm(Map<String, Object> place, double latitude, double longitude) {
        Map<String, Object> coordinates = (Map<String, Object>) place.get("coordinates");
        double dLatitude = Math.toRadians(latitude - (Double) coordinates.get("latitude"));
        double dLongitude = Math.toRadians(longitude - (Double) coordinates.get("longitude"));
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians((Double) coordinates.get("latitude"))) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
