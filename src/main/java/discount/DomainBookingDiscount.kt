package discount

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

/** A discount on a booking's price: its kind, the name it is shown under and its amount ([discountConfiguration]). */
data class DomainBookingDiscount(
    val type: DomainBookingDiscountType? = null,
    val displayName: String? = null,
    val discountConfiguration: DomainMonetaryAmount? = null,
) : java.io.Serializable

/** A promo code's discount, or any other. */
enum class DomainBookingDiscountType { Promo, Other }
