// The saved places part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: POST
// /v1/favorites saves a place (a new HOME or WORK takes the old one's place), PUT /v1/favorites/{id} changes it, DELETE
// /v1/favorites/{id} deletes it, and GET /v1/favorites/me lists home, work and one page of the custom places.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavouriteEndpoints {
    private final Map<String, Map<String, Object>> favourites = new LinkedHashMap<>();
    private int lastId;

    public FavouriteEndpoints(StandInPassengerApiServer server) {
        server.route("POST", "v1/favorites", this::create);
        server.route("GET", "v1/favorites/me", this::list);
        server.route("PUT", "v1/favorites/([^/]+)", this::update);
        server.route("DELETE", "v1/favorites/([^/]+)", request ->
                favourites.remove(request.group(1)) == null ? notFound(request.group(1)) : new Reply(204, null));
    }

    /** The saved places, by id, as the server keeps them. */
    public synchronized Map<String, Map<String, Object>> favourites() {
        return new LinkedHashMap<>(favourites);
    }

    private Reply create(Request request) {
        Map<String, Object> favourite = read(request);
        if (favourite == null) return invalid();
        if (!"CUSTOM".equals(favourite.get("type"))) {
            favourites.values().removeIf(saved -> favourite.get("type").equals(saved.get("type")));
        }
        String id = "favourite-" + (++lastId);
        favourite.put("id", id);
        favourites.put(id, favourite);
        return new Reply(201, null);
    }

    private Reply update(Request request) {
        String id = request.group(1);
        if (!favourites.containsKey(id)) return notFound(id);
        Map<String, Object> favourite = read(request);
        if (favourite == null) return invalid();
        favourite.put("id", id);
        favourites.put(id, favourite);
        return new Reply(204, null);
    }

    private Reply list(Request request) {
        int page = Integer.parseInt(request.query.getOrDefault("page", "0"));
        int maxPerPage = Integer.parseInt(request.query.getOrDefault("maxPerPage", "20"));
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> customs = new ArrayList<>();
        for (Map<String, Object> favourite : favourites.values()) {
            if ("HOME".equals(favourite.get("type"))) reply.put("home", favourite);
            else if ("WORK".equals(favourite.get("type"))) reply.put("work", favourite);
            else customs.add(favourite);
        }
        int from = Math.min(page * maxPerPage, customs.size());
        reply.put("customs", customs.subList(from, Math.min(from + maxPerPage, customs.size())));
        return Reply.ok(reply);
    }

    /** The place in the request, or null when it lacks a kind or an address with a description. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(Request request) {
        Map<String, Object> body = request.json(Map.class);
        if (body == null || !(body.get("address") instanceof Map)) return null;
        Object type = body.get("type");
        if (!"HOME".equals(type) && !"WORK".equals(type) && !"CUSTOM".equals(type)) return null;
        Object description = ((Map<String, Object>) body.get("address")).get("description");
        return description == null || description.toString().isBlank() ? null : body;
    }

    private static Reply invalid() {
        return Reply.error(400, "FAVOURITE-400", "A place needs a kind (HOME, WORK, CUSTOM) and an address");
    }

    private static Reply notFound(String id) {
        return Reply.error(404, "FAVOURITE-404", "No saved place " + id);
    }
}
