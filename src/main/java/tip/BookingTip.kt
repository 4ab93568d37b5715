package tip

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

/** The tip of a booking: an amount of money or a percentage of the fare. */
data class BookingTip(val amount: DomainMonetaryAmount)

/** The user's settings as the app keeps them: the default tip, if the user set one. */
data class TipWrapper(val tip: BookingTip?)
