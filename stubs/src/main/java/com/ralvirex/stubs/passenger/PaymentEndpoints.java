// The payment methods part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: GET
// /v1/payment/methods lists the passenger's saved methods in the order they were saved, and DELETE
// /v1/payment/methods/{id} deletes a card. A run gives the saved methods (saveCard, saveMethod) as the payment
// provider would have saved them.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentEndpoints {
    private final Map<String, Map<String, Object>> methods = new LinkedHashMap<>();
    private int lastId;

    public PaymentEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v1/payment/methods", request -> Reply.ok(new ArrayList<>(methods().values())));
        server.route("DELETE", "v1/payment/methods/([^/]+)", request -> delete(request.group(1)));
    }

    /** Saves a card of [brand] ("visa", "mastercard", ...) ending with [last4]; returns its id. */
    public synchronized String saveCard(String brand, String last4, int expMonth, int expYear) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("brand", brand);
        card.put("last4", last4);
        card.put("expMonth", expMonth);
        card.put("expYear", expYear);
        Map<String, Object> method = saveMethod("card");
        method.put("card", card);
        return (String) method.get("id");
    }

    /** Saves a method of [type] (cash, googlePay, businessDispatchInvoice, ...) and returns it, to add to. */
    public synchronized Map<String, Object> saveMethod(String type) {
        String id = "pm-" + (++lastId);
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("id", id);
        method.put("paymentMethodType", type);
        method.put("canUseForBooking", true);
        methods.put(id, method);
        return method;
    }

    /** The saved methods, by id. */
    public synchronized Map<String, Map<String, Object>> methods() {
        return new LinkedHashMap<>(methods);
    }

    private synchronized Reply delete(String id) {
        Map<String, Object> method = methods.get(id);
        if (method == null) return Reply.error(404, "PAYMENT-404", "No payment method " + id);
        if ("cash".equals(method.get("paymentMethodType"))) return Reply.error(400, "PAYMENT-400", "Cash can't be deleted");
        methods.remove(id);
        return new Reply(204, null);
    }
}
