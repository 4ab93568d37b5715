// The payment methods part of the passenger API stand-in (see StandInPassengerApiServer), kept in memory: GET
// /v1/payment/methods lists the passenger's saved methods in the order they were saved, and DELETE
// /v1/payment/methods/{id} deletes a card. A run gives the saved methods (saveCard, saveMethod) as the payment
// provider would have saved them. Adding a card: POST /v1/payment/methods opens a setup intent and answers its
// secret; the payment provider's side (Stripe's API, not reachable here) creates the card's payment method
// (POST /v1/payment_methods, a number that fails the Luhn check is refused), confirms the setup intent with it
// (POST /v1/setup_intents/{id}/confirm) and reads it (GET /v1/setup_intents/{id}); POST /v1/payment/methods/{id}
// then saves the card of a succeeded setup intent among the passenger's methods. Paying: a card that the provider marks
// as needing the passenger's authorization (requireAuthentication, as a bank asking for 3-D Secure would) gets a
// payment intent for a booking paid by it (openPaymentIntent), which waits for that authorization until the app's
// provider side confirms it (POST /v1/payment_intents/{id}/confirm; GET /v1/payment_intents/{id} reads it); one whose
// bank refuses (refuseAuthentication) is left wanting another payment method; one whose bank asks twice
// (requireSecondAuthentication) has its payment wait for a second authorization after the first is confirmed.
package com.ralvirex.stubs.passenger;

import com.ralvirex.stubs.passenger.StandInPassengerApiServer.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PaymentEndpoints {
    private final Map<String, Map<String, Object>> methods = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> providerMethods = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> setupIntents = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> paymentIntents = new LinkedHashMap<>();
    private final Map<String, Runnable> onAuthorized = new LinkedHashMap<>();
    private final java.util.Set<String> authenticationRequired = new java.util.HashSet<>();
    private final java.util.Set<String> authenticationRefused = new java.util.HashSet<>();
    private final java.util.Set<String> secondAuthenticationRequired = new java.util.HashSet<>();
    private final Map<String, Runnable> onSecondAuthorizationRequired = new LinkedHashMap<>();
    private int lastId;

    public PaymentEndpoints(StandInPassengerApiServer server) {
        server.route("GET", "v1/payment/methods", request -> Reply.ok(new ArrayList<>(methods().values())));
        server.route("DELETE", "v1/payment/methods/([^/]+)", request -> delete(request.group(1)));
        server.route("POST", "v1/payment/methods", request -> Reply.ok(Collections.singletonMap("secret", openSetupIntent())));
        server.route("POST", "v1/payment/methods/([^/]+)", request -> saveConfirmedCard(request.group(1)));
        server.route("POST", "v1/payment_methods", request -> createProviderMethod(request.json(Map.class)));
        server.route("POST", "v1/setup_intents/([^/]+)/confirm", request -> confirmSetupIntent(request.group(1), request.json(Map.class)));
        server.route("GET", "v1/setup_intents/([^/]+)", request -> readSetupIntent(request.group(1), request.query.get("client_secret")));
        server.route("POST", "v1/payment_intents/([^/]+)/confirm", request -> confirmPaymentIntent(request.group(1), request.json(Map.class)));
        server.route("GET", "v1/payment_intents/([^/]+)", request -> readPaymentIntent(request.group(1), request.query.get("client_secret")));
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

    /** Marks the saved card [methodId] as one whose payments the passenger must authorize. */
    public synchronized void requireAuthentication(String methodId) {
        authenticationRequired.add(methodId);
    }

    /** Marks the saved card [methodId] as one whose bank refuses the passenger's authorization of its payments. */
    public synchronized void refuseAuthentication(String methodId) {
        requireAuthentication(methodId);
        authenticationRefused.add(methodId);
    }

    /** Marks the saved card [methodId] as one whose bank asks for a second authorization of its payments. */
    public synchronized void requireSecondAuthentication(String methodId) {
        requireAuthentication(methodId);
        secondAuthenticationRequired.add(methodId);
    }

    /**
     * A payment with [methodId]: null where it needs no authorization, else the client secret of its payment intent,
     * which waits for the passenger's authorization; [authorized] runs once it is confirmed, [secondRequired] instead
     * where its bank asks for a second one.
     */
    synchronized String openPaymentIntent(Object methodId, Runnable authorized, Runnable secondRequired) {
        if (!authenticationRequired.contains(methodId)) return null;
        String id = "pi_" + (++lastId);
        Map<String, Object> intent = new LinkedHashMap<>();
        intent.put("id", id);
        intent.put("object", "payment_intent");
        intent.put("client_secret", id + "_secret_" + UUID.randomUUID().toString().replace("-", ""));
        intent.put("created", System.currentTimeMillis() / 1000);
        intent.put("livemode", false);
        intent.put("payment_method", methodId);
        intent.put("payment_method_types", Collections.singletonList("card"));
        intent.put("status", "requires_action");
        paymentIntents.put(id, intent);
        onAuthorized.put(id, authorized);
        if (secondAuthenticationRequired.contains(methodId)) onSecondAuthorizationRequired.put(id, secondRequired);
        return (String) intent.get("client_secret");
    }

    private Reply confirmPaymentIntent(String id, Map<String, Object> params) {
        Runnable authorized;
        Map<String, Object> intent;
        synchronized (this) {
            intent = paymentIntents.get(id);
            if (intent == null || params == null || !intent.get("client_secret").equals(params.get("client_secret"))) {
                return Reply.error(404, "resource_missing", "No such payment intent " + id);
            }
            if (authenticationRefused.contains(intent.get("payment_method"))) {
                // Refused: the intent wants another payment method, and the booking's payment stays unauthorized.
                intent.put("status", "requires_payment_method");
                intent.put("last_payment_error", Map.of("type", "card_error", "code", "payment_intent_authentication_failure",
                        "message", "The card's bank refused the authorization"));
                authorized = null;
            } else {
                intent.put("status", "succeeded");
                // The first of two authorizations: the payment then waits for the second.
                Runnable second = onSecondAuthorizationRequired.remove(id);
                authorized = second != null ? second : onAuthorized.remove(id);
            }
        }
        if (authorized != null) authorized.run();
        return Reply.ok(intent);
    }

    private synchronized Reply readPaymentIntent(String id, String clientSecret) {
        Map<String, Object> intent = paymentIntents.get(id);
        if (intent == null || !intent.get("client_secret").equals(clientSecret)) {
            return Reply.error(404, "resource_missing", "No such payment intent " + id);
        }
        return Reply.ok(intent);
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

    private synchronized String openSetupIntent() {
        String id = "seti_" + (++lastId);
        Map<String, Object> intent = new LinkedHashMap<>();
        intent.put("id", id);
        intent.put("object", "setup_intent");
        intent.put("client_secret", id + "_secret_" + UUID.randomUUID().toString().replace("-", ""));
        intent.put("created", System.currentTimeMillis() / 1000);
        intent.put("livemode", false);
        intent.put("payment_method_types", Collections.singletonList("card"));
        intent.put("status", "requires_payment_method");
        setupIntents.put(id, intent);
        return (String) intent.get("client_secret");
    }

    @SuppressWarnings("unchecked")
    private synchronized Reply createProviderMethod(Map<String, Object> params) {
        Map<String, Object> card = params == null ? null : (Map<String, Object>) params.get("card");
        String number = card == null ? null : String.valueOf(card.get("number"));
        if (number == null || !number.matches("\\d{12,19}") || !luhn(number)) {
            return Reply.error(402, "incorrect_number", "Your card number is incorrect.");
        }
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("brand", number.startsWith("4") ? "visa" : number.matches("5[1-5].*|2[2-7].*") ? "mastercard"
                : number.matches("3[47].*") ? "amex" : "unknown");
        saved.put("last4", number.substring(number.length() - 4));
        saved.put("exp_month", ((Number) card.get("exp_month")).intValue());
        saved.put("exp_year", ((Number) card.get("exp_year")).intValue());
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("id", "pm_" + (++lastId));
        method.put("object", "payment_method");
        method.put("type", "card");
        method.put("created", System.currentTimeMillis() / 1000);
        method.put("livemode", false);
        method.put("card", saved);
        method.put("billing_details", params.get("billing_details"));
        providerMethods.put((String) method.get("id"), method);
        return Reply.ok(method);
    }

    private synchronized Reply confirmSetupIntent(String id, Map<String, Object> params) {
        Map<String, Object> intent = setupIntents.get(id);
        if (intent == null || params == null || !intent.get("client_secret").equals(params.get("client_secret"))) {
            return Reply.error(404, "resource_missing", "No such setup intent " + id);
        }
        if (!providerMethods.containsKey(params.get("payment_method"))) {
            return Reply.error(400, "resource_missing", "No such payment method " + params.get("payment_method"));
        }
        intent.put("payment_method", params.get("payment_method"));
        intent.put("status", "succeeded");
        return Reply.ok(intent);
    }

    private synchronized Reply readSetupIntent(String id, String clientSecret) {
        Map<String, Object> intent = setupIntents.get(id);
        if (intent == null || !intent.get("client_secret").equals(clientSecret)) {
            return Reply.error(404, "resource_missing", "No such setup intent " + id);
        }
        return Reply.ok(intent);
    }

    /** Saves among the passenger's methods the provider's card [id] that a setup intent set up. */
    @SuppressWarnings("unchecked")
    private synchronized Reply saveConfirmedCard(String id) {
        boolean setUp = setupIntents.values().stream()
                .anyMatch(intent -> "succeeded".equals(intent.get("status")) && id.equals(intent.get("payment_method")));
        if (!setUp) return Reply.error(400, "PAYMENT-400", "No payment method " + id + " was set up");
        Map<String, Object> providerCard = (Map<String, Object>) providerMethods.get(id).get("card");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("brand", providerCard.get("brand"));
        card.put("last4", providerCard.get("last4"));
        card.put("expMonth", providerCard.get("exp_month"));
        card.put("expYear", providerCard.get("exp_year"));
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("id", id);
        method.put("paymentMethodType", "card");
        method.put("canUseForBooking", true);
        method.put("card", card);
        methods.put(id, method);
        return new Reply(204, null);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
