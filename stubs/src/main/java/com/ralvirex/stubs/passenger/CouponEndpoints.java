// The coupons part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: the codes that a run
// offers (a name and a discount, CURRENCY or PERCENTAGE) and the passenger's redeemed coupons. GET v1/coupons lists
// the redeemed ones, newest first; POST v1/coupons {code} redeems an offered code once and answers the coupon it adds
// (its id is the code); an unknown code is refused with COUPON-SERVICE-01, a code redeemed before with COUPON-SERVICE-02.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;
import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CouponEndpoints {
    private final Map<String, Map<String, Object>> offered = new LinkedHashMap<>();
    private final List<Map<String, Object>> redeemed = new ArrayList<>();

    public CouponEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v1/coupons", request -> list());
        server.route("POST", "v1/coupons", this::redeem);
    }

    /** Offers [code]: a coupon named [name] taking [amount] of [type] (CURRENCY or PERCENTAGE) off. */
    public synchronized void addCode(String code, String name, String type, double amount) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", code);
        coupon.put("name", name);
        coupon.put("amount", Map.of("amount", amount, "type", type));
        offered.put(code, coupon);
    }

    private synchronized Reply list() {
        return Reply.ok(new ArrayList<>(redeemed));
    }

    private synchronized Reply redeem(Request request) {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = request.json(Map.class);
        Object code = body == null ? null : body.get("code");
        Map<String, Object> coupon = offered.get(String.valueOf(code));
        if (coupon == null) return Reply.error(400, "COUPON-SERVICE-01", "No such code");
        if (redeemed.contains(coupon)) return Reply.error(409, "COUPON-SERVICE-02", "The code was redeemed before");
        redeemed.add(0, coupon);
        return Reply.ok(List.of(coupon));
    }
}
