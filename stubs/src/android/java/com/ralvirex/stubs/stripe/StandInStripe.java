// Stand-in for the network side of the Stripe Android SDK (com.stripe:payments-core, which is in the build): Stripe's
// API is not reachable here, and the SDK's `Stripe` client has no setting for its host. This client takes the SDK's
// own parameters and models (PaymentMethodCreateParams, ConfirmSetupIntentParams, ApiResultCallback,
// SetupIntentResult, the SDK's JSON parsers) and sends the calls that the app makes to the payment provider's API at
// a base URL it is given (the passenger API stand-in answers them). As with the SDK, confirming a setup or payment
// intent ends in an activity result for the caller (request code 50001 or 50000, an intent that carries the
// intent's client secret), which the caller hands to onSetupResult or onPaymentResult.
package com.ralvirex.stubs.stripe;

import android.app.Activity;
import android.content.Intent;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.parsers.PaymentIntentJsonParser;
import com.stripe.android.model.parsers.PaymentMethodJsonParser;
import com.stripe.android.model.parsers.SetupIntentJsonParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StandInStripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;
    public static final String EXTRA_CLIENT_SECRET = "com.ralvirex.stubs.stripe.CLIENT_SECRET";
    public static final String ACTION_INTENT_RESULT = "com.ralvirex.stubs.stripe.INTENT_RESULT";
    private static final int OUTCOME_SUCCEEDED = 1;

    private final String apiBase;

    /** [apiBase] ends with a slash, like the passenger API's base URL. */
    public StandInStripe(String apiBase) {
        this.apiBase = apiBase;
    }

    public PaymentMethod createPaymentMethodSynchronous(PaymentMethodCreateParams params) throws IOException {
        return new PaymentMethodJsonParser().parse(call("POST", "v1/payment_methods", new JSONObject(params.toParamMap())));
    }

    /** Confirms the setup intent with the card; the activity then receives the result (SETUP_REQUEST_CODE). */
    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params) {
        Map<String, Object> map = params.toParamMap();
        String secret = (String) map.get("client_secret");
        confirm(activity, "v1/setup_intents/" + intentId(secret) + "/confirm", new JSONObject(map), secret, SETUP_REQUEST_CODE);
    }

    /** Confirms the payment intent; the activity then receives the result (PAYMENT_REQUEST_CODE). */
    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        Map<String, Object> map = params.toParamMap();
        String secret = (String) map.get("client_secret");
        confirm(activity, "v1/payment_intents/" + intentId(secret) + "/confirm", new JSONObject(map), secret, PAYMENT_REQUEST_CODE);
    }

    /** Reads the setup intent of an activity result; false when the result is not a setup's. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<? super SetupIntentResult> callback) {
        String secret = requestCode == SETUP_REQUEST_CODE && data != null ? data.getStringExtra(EXTRA_CLIENT_SECRET) : null;
        if (secret == null) return false;
        new Thread(() -> {
            try {
                SetupIntent intent = new SetupIntentJsonParser().parse(read("v1/setup_intents/", secret));
                callback.onSuccess(new SetupIntentResult(intent, OUTCOME_SUCCEEDED, null));
            } catch (Throwable e) {
                callback.onError(e instanceof Exception ? (Exception) e : new RuntimeException(e));
            }
        }).start();
        return true;
    }

    /** Reads the payment intent of an activity result; false when the result is not a payment's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<? super PaymentIntentResult> callback) {
        String secret = requestCode == PAYMENT_REQUEST_CODE && data != null ? data.getStringExtra(EXTRA_CLIENT_SECRET) : null;
        if (secret == null) return false;
        new Thread(() -> {
            try {
                PaymentIntent intent = new PaymentIntentJsonParser().parse(read("v1/payment_intents/", secret));
                callback.onSuccess(new PaymentIntentResult(intent, OUTCOME_SUCCEEDED, null));
            } catch (Throwable e) {
                callback.onError(e instanceof Exception ? (Exception) e : new RuntimeException(e));
            }
        }).start();
        return true;
    }

    private void confirm(Activity activity, String path, JSONObject body, String secret, int requestCode) {
        new Thread(() -> {
            try {
                call("POST", path, body);
            } catch (IOException e) {
                // The result still comes back; reading the intent then tells the caller how it ended.
            }
            activity.runOnUiThread(() -> activity.startActivityForResult(
                    new Intent(ACTION_INTENT_RESULT).putExtra(EXTRA_CLIENT_SECRET, secret), requestCode));
        }).start();
    }

    private JSONObject read(String path, String secret) throws Exception {
        return call("GET", path + intentId(secret) + "?client_secret=" + URLEncoder.encode(secret, "UTF-8"), null);
    }

    private static String intentId(String clientSecret) {
        int end = clientSecret.indexOf("_secret_");
        return end < 0 ? clientSecret : clientSecret.substring(0, end);
    }

    private JSONObject call(String method, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(apiBase + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            String text = bytes.toString("UTF-8");
            if (status >= 400) throw new IOException("HTTP " + status + ": " + text);
            try {
                return new JSONObject(text);
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        }
    }
}
