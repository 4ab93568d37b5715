package googlepay

import org.json.JSONArray
import org.json.JSONObject

/**
 * The payment methods a Google Pay request allows: cards of the usual networks, by their number or a device token;
 * with [billingAddressRequired], the billing address that [billingAddressParameters] describe; with
 * [tokenizationSpecification], the payment provider that gets the card.
 */
fun buildAllowedPaymentMethods(
    billingAddressRequired: Boolean?,
    billingAddressParameters: JSONObject?,
    tokenizationSpecification: JSONObject?
): JSONArray {
    val parameters = JSONObject()
        .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
        .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")))
    billingAddressRequired?.let { parameters.put("billingAddressRequired", it) }
    billingAddressParameters?.let { parameters.put("billingAddressParameters", it) }
    val card = JSONObject().put("type", "CARD").put("parameters", parameters)
    tokenizationSpecification?.let { card.put("tokenizationSpecification", it) }
    return JSONArray().put(card)
}
