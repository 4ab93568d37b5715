package tip

import com.belronex.core.data.model.MonetaryAmount

/** The tip to set on a booking. */
data class UpdateTipRequest(val bookingId: String, val amount: MonetaryAmount)
