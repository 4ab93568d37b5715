package promo

/** A promotion code applied to the booking: the fleet it is for and its discount, an amount or a percentage. */
data class AppliedPromo(val fleetId: String?, val amount: Double? = null, val percentage: Int? = null)
