// Part of the premiumapp3 API stand-in (StandInApiServer): each account's wallet. An account starts with the ways to pay
// that the operator offers every account; the cards it saves (from the app's own form, or by a JudoPay token) and the
// business accounts it adds (checked against the operator's accounts that a run gives it) join it in use; one of them
// is the default, and one can be removed.
package com.ralvirex.stubs.premiumapp3;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletEndpoints {
    private final StandInApiServer server;
    private final Map<String, List<Map<String, Object>>> wallets = new LinkedHashMap<>();
    private final Map<String, String[]> businessAccounts = new LinkedHashMap<>();

    WalletEndpoints(StandInApiServer server) {
        this.server = server;
    }

    /** A business (non-purse) account of the operator, which a passenger adds with its identifier and password. */
    public synchronized void addBusinessAccount(String identifier, String password, String name) {
        businessAccounts.put(identifier, new String[]{password, name});
    }

    /** The payment methods of an account, as the server keeps them. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> paymentMethods(String email) {
        return wallets.computeIfAbsent(email.toLowerCase(), key -> {
            List<Map<String, Object>> wallet = new ArrayList<>();
            for (Map<String, Object> offered : server.paymentMethods) {
                Map<String, Object> entry = new LinkedHashMap<>(offered);
                entry.put("PaymentMethod", new LinkedHashMap<>((Map<String, Object>) offered.get("PaymentMethod")));
                wallet.add(entry);
            }
            return wallet;
        });
    }

    /** Answers one of its operations, or null when the operation is not one of them. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> answer(String operation, JsonObject request) {
        if (!java.util.Arrays.asList("GetPaymentMethods", "SetAppDefaultPaymentMethod", "AppDeletePaymentMethod", "SaveCreditCardUsingTransaction",
                "SaveJudoPayCreditCardUsingToken", "ValidateNonPurseBookingAccount", "SaveNonPurseBookingAccount").contains(operation)) {
            return null;
        }
        Map<String, Object> account = server.session(StandInApiServer.text(request, "token"));
        if (account == null) {
            return StandInApiServer.error("session001", "Not signed in", null);
        }
        List<Map<String, Object>> wallet = paymentMethods(String.valueOf(((Map<String, Object>) account.get("profile")).get("UserName")));
        Map<String, Object> method = null;
        if (request.has("paymentMethod")) {
            for (Map<String, Object> each : wallet) {
                if (((Map<String, Object>) each.get("PaymentMethod")).get("Id").equals(request.getAsJsonObject("paymentMethod").get("Id").getAsInt())
                        && Boolean.TRUE.equals(each.get("IsInUse"))) {
                    method = each;
                }
            }
        }
        switch (operation) {
            case "GetPaymentMethods":
                List<Map<String, Object>> copy = new ArrayList<>();
                for (Map<String, Object> each : wallet) {
                    copy.add(new LinkedHashMap<>(each));
                }
                return StandInApiServer.result(copy);
            case "SetAppDefaultPaymentMethod":
                if (method == null) {
                    return StandInApiServer.error("payment001", "The account has no such payment method", null);
                }
                for (Map<String, Object> each : wallet) {
                    each.put("IsDefault", each == method);
                }
                return StandInApiServer.result(true);
            case "AppDeletePaymentMethod":
                if (method == null || Integer.valueOf(1).equals(((Map<String, Object>) method.get("PaymentMethod")).get("Type"))) {
                    return StandInApiServer.error("payment002", "This payment method can't be removed", null);
                }
                wallet.remove(method);
                if (Boolean.TRUE.equals(method.get("IsDefault"))) {
                    for (Map<String, Object> each : wallet) {
                        if (Boolean.TRUE.equals(each.get("IsInUse"))) {
                            each.put("IsDefault", true);
                            break;
                        }
                    }
                }
                return StandInApiServer.result(true);
            case "SaveCreditCardUsingTransaction":
            case "SaveJudoPayCreditCardUsingToken": {
                String number = StandInApiServer.text(request, "creditCardNumber");
                if (number.length() < 4 || (operation.startsWith("SaveJudo") && StandInApiServer.text(request, "creditCardToken").isEmpty())) {
                    return StandInApiServer.error("card001", "The card can't be saved", null);
                }
                String lastFour = number.substring(number.length() - 4);
                Map<String, Object> card = add(wallet, 2, "Card ending " + lastFour);
                card.put("CreditCardData", java.util.Collections.singletonMap("CreditCardLastFour", lastFour));
                return StandInApiServer.result(true);
            }
            default: {
                String identifier = StandInApiServer.text(request, operation.startsWith("Validate") ? "cabExchangeIdentifier" : "cabExchangeIdentifer");
                String[] business = businessAccounts.get(identifier);
                if (business == null || !business[0].equals(StandInApiServer.text(request, "password"))) {
                    return StandInApiServer.error("account001", "The account or its password is incorrect", null);
                }
                if (operation.startsWith("Save")) {
                    add(wallet, 4, StandInApiServer.text(request, "accountName"));
                    return StandInApiServer.result(true);
                }
                return StandInApiServer.result(business[1]);
            }
        }
    }

    /** A way to pay that the account now has in use, with an id of its own. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> add(List<Map<String, Object>> wallet, int type, String description) {
        int id = 0;
        for (Map<String, Object> each : wallet) {
            id = Math.max(id, (Integer) ((Map<String, Object>) each.get("PaymentMethod")).get("Id"));
        }
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("Id", id + 1);
        method.put("Type", type);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("PaymentMethod", method);
        entry.put("Description", description);
        entry.put("IsDefault", false);
        entry.put("IsInUse", true);
        wallet.add(entry);
        return entry;
    }
}
