package app.payment.mapper

import app.payment.model.CardBrandType
import com.belronex.core.data.model.payment.PaymentMethodV2
import com.belronex.core.domain.model.payment.DomainCard
import payment.AccountType

/** A saved card as the API lists it; null without an id. */
fun PaymentMethodV2.toCardMethod(): DomainCard? = id?.let { methodId ->
    DomainCard(
        id = methodId,
        last4 = card?.last4,
        canUseForBooking = canUseForBooking ?: true,
        accountType = if (businessAccount != null) AccountType.BUSINESS else AccountType.PERSONAL,
        expMonth = card?.expMonth,
        expYear = card?.expYear,
        brand = CardBrandType.values().firstOrNull { it.name.replace("_", "") == card?.brand?.uppercase()?.replace("_", "") }
            ?: CardBrandType.UNKNOWN,
    )
}

/** The name of a business account's method. */
fun PaymentMethodV2.displayName(): String? = businessAccount?.name
