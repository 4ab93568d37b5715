/*
 * Packs a fare estimate's amount, min and max range, type, payment type, average ETA, vehicle
 * type, promo code and via count into event parameters under fixed keys.
 */
package analytics

/**
 * vias is the only non-null argument, so it always reaches the Firebase bundle as an int.
 */
class FareEstimateParams(
    amount: Int?,
    type: String?,
    paymentType: String?,
    averageEta: Int?,
    min: Int?,
    max: Int?,
    promoCode: String?,
    vehicleType: String?,
    vias: Int
) : EventParams(
    values = mapOf(
        "fare_estimator_amount" to amount,
        "fare_estimator_type" to type,
        "payment_type" to paymentType,
        "average_eta_value" to averageEta,
        "fare_estimator_min" to min,
        "fare_estimator_max" to max,
        "vehicle_type" to vehicleType,
        "promo_code" to promoCode,
        "vias" to vias
    )
)
