package app.coupon.domain

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import java.time.ZonedDateTime

/** A coupon of the passenger's: its id (the code it was redeemed with), its name, its discount and when it expires. */
data class CouponModel(
    val id: String,
    val name: String? = null,
    val expiry: ZonedDateTime? = null,
    val amount: DomainMonetaryAmount? = null,
)
