// Part of the premiumapp3 API stand-in (StandInApiServer): the map and address operations, worked out from a small data
// set of addresses, cars, airlines and flights that a run gives it. Reverse geocode (the nearest held address to a
// point), address search (recents, nearest, popular, airports, query, autocomplete and place details), the cars near a
// point, and routes and ETAs from the straight line between two points at a town speed.
package com.ralvirex.stubs.premiumapp3;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddressEndpoints {
    /** Town driving speed for routes and ETAs, metres a second (30 km/h). */
    private static final double SPEED = 30000 / 3600.0;
    private static final double NEARBY_METRES = 2000;

    private final Gson gson = new Gson();
    private final StandInApiServer server;
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> recents = new LinkedHashMap<>();
    private final List<Map<String, Object>> cars = new ArrayList<>();
    private final List<Map<String, Object>> flights = new ArrayList<>();

    AddressEndpoints(StandInApiServer server, HttpServer http, String path) {
        this.server = server;
        for (String operation : new String[] {"Geocode/", "Route/", "Autocomplete/", "AddressDetail/", "GetVehicleMarkers",
                "AppGetAddressesByQuery", "AppGetNearestAddresses", "AppGetNearestPopularAddresses", "AppGetPopularAddresses",
                "AppGetAirports", "GetAppRecents", "GetAirlines", "GetFlightsByAirportAndAirline"}) {
            http.createContext(path + operation, this::handle);
        }
    }

    /**
     * Holds an address (kind: "street", "popular" or "airport"); returned as the app reads it, so
     * that a run can add to it (meeting points under "enhanced_popular").
     */
    public synchronized Map<String, Object> addAddress(String kind, String firstLine, String secondLine, String postcode, double latitude, double longitude) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("AddressId", addresses.size() + 1);
        address.put("Source", kind);
        address.put("FirstLine", firstLine);
        address.put("SecondLine", secondLine);
        address.put("Postcode", postcode);
        address.put("Latitude", latitude);
        address.put("Longitude", longitude);
        addresses.add(address);
        return address;
    }

    /** A booking made by the account to the held address with this first line: the account's recents start with it. */
    public synchronized void booked(String email, String firstLine) {
        List<Map<String, Object>> list = recents.computeIfAbsent(email.toLowerCase(), key -> new ArrayList<>());
        for (Map<String, Object> address : addresses) {
            if (address.get("FirstLine").equals(firstLine)) {
                list.remove(address);
                list.add(0, address);
            }
        }
    }

    /** A car of a vehicle specification at a point. */
    public synchronized void addCar(String callsign, int vehicleSpecification, double latitude, double longitude) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("Callsign", callsign);
        car.put("VendorId", "1");
        car.put("Registration", "RC" + callsign);
        car.put("VehicleType", vehicleSpecification);
        car.put("Latitude", latitude);
        car.put("Longitude", longitude);
        cars.add(car);
    }

    /** A flight from one airport to another (their codes), leaving and arriving at local times (yyyy-MM-dd HH:mm:ss.SSS), with its airline. */
    public synchronized void addFlight(String airlineCode, String airlineName, String flightNumber, String from, String to, String departure, String arrival) {
        Map<String, Object> airline = new LinkedHashMap<>();
        airline.put("Code", airlineCode);
        airline.put("Name", airlineName);
        Map<String, Object> flight = new LinkedHashMap<>();
        flight.put("FlightId", String.valueOf(flights.size() + 1));
        flight.put("Airline", airline);
        flight.put("FlightNumber", flightNumber);
        flight.put("DepartureAirportCode", from);
        flight.put("DepartureDate", departure);
        flight.put("ArrivalAirportCode", to);
        flight.put("ArrivalDate", arrival);
        flight.put("FlightDirection", "2");
        flights.add(flight);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String operation = path[2];
        Map<String, String> query = new LinkedHashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
            }
        }
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        Object body;
        try {
            body = answer(operation, query, request == null ? new JsonObject() : request);
        } catch (RuntimeException e) {
            reply(exchange, 400, String.valueOf(e));
            return;
        }
        reply(exchange, 200, gson.toJson(body));
    }

    private synchronized Object answer(String operation, Map<String, String> query, JsonObject request) {
        switch (operation) {
            case "Geocode": {
                List<Map<String, Object>> nearest = nearest(point(query.get("latlng")), null, Double.MAX_VALUE);
                // At most one result comes back here, the nearest held address at whatever
                // distance, or ZERO_RESULTS when none is held; Google's reverse geocoding can
                // return several results of differing precision for one point.
                return google("results", nearest.isEmpty() ? Collections.emptyList() : Collections.singletonList(place(nearest.get(0))), nearest.isEmpty());
            }
            case "Route":
                return route(point(query.get("origin")), point(query.get("destination")));
            case "Autocomplete": {
                List<Object> predictions = new ArrayList<>();
                for (Map<String, Object> address : matching(query.get("input"), point(query.get("location")))) {
                    Map<String, Object> prediction = new LinkedHashMap<>();
                    prediction.put("place_id", "place" + address.get("AddressId"));
                    prediction.put("description", text(address));
                    Map<String, Object> format = new LinkedHashMap<>();
                    format.put("main_text", address.get("FirstLine"));
                    format.put("secondary_text", address.get("SecondLine"));
                    prediction.put("structured_formatting", format);
                    prediction.put("location_category", "airport".equals(address.get("Source")) ? "AIRPORT" : "ADDRESS");
                    predictions.add(prediction);
                }
                return google("predictions", predictions, predictions.isEmpty());
            }
            case "AddressDetail":
                for (Map<String, Object> address : addresses) {
                    if (("place" + address.get("AddressId")).equals(query.get("placeid"))) {
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("status", "OK");
                        body.put("result", place(address));
                        return body;
                    }
                }
                return google("result", null, true);
            case "GetVehicleMarkers":
                return result(operation, vehicles(request));
            case "AppGetAddressesByQuery":
                return result(operation, matching(StandInApiServer.text(request, "query"), new double[] {number(request, "latitude"), number(request, "longitude")}));
            case "AppGetNearestAddresses":
            case "AppGetNearestPopularAddresses":
                return result(operation, nearest(new double[] {number(request, "latitude"), number(request, "longitude")},
                        operation.contains("Popular") ? "popular" : null, NEARBY_METRES));
            case "AppGetPopularAddresses":
            case "AppGetAirports":
                return result(operation, of(operation.contains("Popular") ? "popular" : "airport"));
            case "GetAppRecents": {
                Map<String, Object> session = server.session(StandInApiServer.text(request, "token"));
                if (session == null) {
                    return Collections.singletonMap(operation + "Result", StandInApiServer.error("session001", "Not signed in", null));
                }
                Map<String, Object> profile = (Map<String, Object>) session.get("profile");
                return result(operation, recents.getOrDefault(String.valueOf(profile.get("UserName")).toLowerCase(), Collections.emptyList()));
            }
            case "GetAirlines": {
                // The airlines with flights arriving that day at the airport the search text names.
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> flight : arriving(StandInApiServer.text(request, "searchText"), null, StandInApiServer.text(request, "dateTime"))) {
                    if (!found.contains(flight.get("Airline"))) {
                        found.add(flight.get("Airline"));
                    }
                }
                return result(operation, found);
            }
            default:
                return result(operation, arriving(StandInApiServer.text(request, "airportCode"), StandInApiServer.text(request, "airlineCode"), StandInApiServer.text(request, "dateTime")));
        }
    }

    /**
     * The flights arriving at the airport on the day (yyyy-MM-dd...), of the airline when one is given, each with its
     * arrival airport as the app reads it (ArrivalAirport).
     */
    private List<Map<String, Object>> arriving(String airport, String airline, String date) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> flight : flights) {
            if (flight.get("ArrivalAirportCode").equals(airport) && String.valueOf(flight.get("ArrivalDate")).startsWith(day)
                    && (airline == null || ((Map<String, Object>) flight.get("Airline")).get("Code").equals(airline))) {
                Map<String, Object> served = new LinkedHashMap<>(flight);
                served.put("ArrivalAirport", airport(airport));
                found.add(served);
            }
        }
        return found;
    }

    /** The held airport whose location code (under "enhanced_popular") is the code: its name, town (second line), country and position. */
    private Map<String, Object> airport(String code) {
        for (Map<String, Object> address : of("airport")) {
            Object popular = address.get("enhanced_popular");
            if (popular instanceof Map && code.equals(((Map<String, Object>) popular).get("location_code"))) {
                Map<String, Object> airport = new LinkedHashMap<>();
                airport.put("Code", code);
                airport.put("Name", address.get("FirstLine"));
                airport.put("CityName", address.get("SecondLine"));
                airport.put("CountryName", address.get("Country"));
                airport.put("Latitude", address.get("Latitude"));
                airport.put("Longitude", address.get("Longitude"));
                return airport;
            }
        }
        return null;
    }

    /** The held addresses of a kind (all kinds for null) within a distance of a point, nearest first. */
    private List<Map<String, Object>> nearest(double[] point, String kind, double within) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> address : addresses) {
            if ((kind == null || kind.equals(address.get("Source"))) && metres(point, at(address)) <= within) {
                found.add(address);
            }
        }
        found.sort(Comparator.comparingDouble(address -> metres(point, at(address))));
        return found;
    }

    /** The held addresses whose text has every word of the input, nearest the point first. */
    private List<Map<String, Object>> matching(String input, double[] point) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> address : nearest(point, null, Double.MAX_VALUE)) {
            boolean all = true;
            for (String word : input.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                all &= text(address).toLowerCase(Locale.ROOT).contains(word);
            }
            if (all) {
                found.add(address);
            }
        }
        return found;
    }

    private List<Map<String, Object>> of(String kind) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> address : addresses) {
            if (kind.equals(address.get("Source"))) {
                found.add(address);
            }
        }
        return found;
    }

    /** A held address as a geocoder's or place lookup's result. */
    private static Map<String, Object> place(Map<String, Object> address) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("formatted_address", text(address));
        place.put("name", address.get("FirstLine"));
        place.put("place_id", "place" + address.get("AddressId"));
        place.put("types", Collections.singletonList("airport".equals(address.get("Source")) ? "airport" : "street_address"));
        place.put("geometry", Collections.singletonMap("location", latLng(at(address))));
        if (address.containsKey("enhanced_popular")) {
            place.put("enhanced_popular", address.get("enhanced_popular"));
        }
        return place;
    }

    /** The cars of the specification within the radius, nearest first and at most the number asked for, and their ETAs. */
    private Map<String, Object> vehicles(JsonObject request) {
        double[] point = {number(request, "latitude"), number(request, "longitude")};
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            if (car.get("VehicleType").equals((int) number(request, "vehicleSpecification")) && metres(point, at(car)) <= number(request, "radius")) {
                found.add(car);
            }
        }
        found.sort(Comparator.comparingDouble(car -> metres(point, at(car))));
        found = found.subList(0, Math.min(found.size(), Math.max(0, (int) number(request, "number"))));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("Vehicles", found);
        long total = 0;
        for (Map<String, Object> car : found) {
            total += minutes(metres(point, at(car)));
        }
        content.put("AverageETA", found.isEmpty() ? 0 : Math.round((double) total / found.size()));
        content.put("NationalZone", false);
        if (!found.isEmpty()) {
            Map<String, Object> eta = new LinkedHashMap<>();
            eta.put("Minutes", minutes(metres(point, at(found.get(0)))));
            eta.put("Callsign", found.get(0).get("Callsign"));
            content.put("ETADetails", eta);
        }
        return content;
    }

    /** A route along the straight line between two points, as a directions reply. */
    private static Map<String, Object> route(double[] origin, double[] destination) {
        // The time is the straight-line distance at 30 km/h, and duration_in_traffic is given the
        // same value; Google Directions times a route along the roads, and for duration_in_traffic
        // from the traffic as well.
        long seconds = Math.round(metres(origin, destination) / SPEED);
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("duration", Collections.singletonMap("value", seconds));
        leg.put("duration_in_traffic", Collections.singletonMap("value", seconds));
        Map<String, Object> bounds = new LinkedHashMap<>();
        bounds.put("northeast", latLng(new double[] {Math.max(origin[0], destination[0]), Math.max(origin[1], destination[1])}));
        bounds.put("southwest", latLng(new double[] {Math.min(origin[0], destination[0]), Math.min(origin[1], destination[1])}));
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("bounds", bounds);
        route.put("legs", Collections.singletonList(leg));
        // Only the two end points are encoded, so the overview polyline is one straight segment,
        // where a Google directions polyline follows the roads.
        route.put("overview_polyline", Collections.singletonMap("points", polyline(origin, destination)));
        return google("routes", Collections.singletonList(route), false);
    }

    /** The encoded polyline of the points (the format of the directions reply: 1e-5 degree steps, 5 bits a character). */
    private static String polyline(double[]... points) {
        StringBuilder encoded = new StringBuilder();
        long lastLatitude = 0, lastLongitude = 0;
        for (double[] point : points) {
            long latitude = Math.round(point[0] * 1e5), longitude = Math.round(point[1] * 1e5);
            for (long delta : new long[] {latitude - lastLatitude, longitude - lastLongitude}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                encoded.append((char) (value + 63));
            }
            lastLatitude = latitude;
            lastLongitude = longitude;
        }
        return encoded.toString();
    }

    private static long minutes(double metres) {
        return Math.max(1, (long) Math.ceil(metres / SPEED / 60));
    }

    private static double metres(double[] a, double[] b) {
        double dLatitude = Math.toRadians(b[0] - a[0]), dLongitude = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double[] at(Map<String, Object> item) {
        return new double[] {(Double) item.get("Latitude"), (Double) item.get("Longitude")};
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double number(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsDouble() : 0;
    }

    private static Map<String, Object> latLng(double[] point) {
        Map<String, Object> latLng = new LinkedHashMap<>();
        latLng.put("lat", point[0]);
        latLng.put("lng", point[1]);
        return latLng;
    }

    private static String text(Map<String, Object> address) {
        return address.get("FirstLine") + ", " + address.get("SecondLine") + ", " + address.get("Postcode");
    }

    private static Map<String, Object> google(String name, Object content, boolean empty) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(name, content);
        body.put("status", empty ? "ZERO_RESULTS" : "OK");
        return body;
    }

    private static Map<String, Object> result(String operation, Object content) {
        return Collections.singletonMap(operation + "Result", StandInApiServer.result(content));
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
