/*
 * Holds the card networks and authentication methods accepted for card payments, as JSON arrays
 * ready to embed in Google Pay parameters.
 */
package app.payment

import org.json.JSONArray

object PaymentConfig {
    val allowedCardNetworks =
        JSONArray()
            .put("AMEX")
            .put("DISCOVER")
            .put("JCB")
            .put("MASTERCARD")
            .put("VISA")

    val allowedAuthMethods =
        JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")
}
