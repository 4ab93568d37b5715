package couponmodel

/** A coupon as the API sends it: its id, name, expiry (ISO 8601) and its discount, an amount of a type (CURRENCY, PERCENTAGE). */
data class CouponItem(val id: String, val name: String? = null, val expiry: String? = null, val amount: CouponAmount? = null)

data class CouponAmount(val amount: Double? = null, val type: String? = null)
