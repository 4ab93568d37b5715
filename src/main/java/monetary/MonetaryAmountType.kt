package monetary

/** What the number of a [com.belronex.core.domain.model.monetary.DomainMonetaryAmount] is. */
enum class MonetaryAmountType { CURRENCY, PERCENTAGE, TEXT }
