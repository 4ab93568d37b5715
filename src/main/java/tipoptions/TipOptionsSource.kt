package tipoptions

import monetary.MonetaryAmountType
import result.DataResult
import tip.BookingTip

/** The tips a passenger may choose from, of one kind: amounts of money or percentages of the fare. */
interface TipOptionsSource {
    suspend fun fetchTipOptions(type: MonetaryAmountType): DataResult<List<BookingTip>>
}
