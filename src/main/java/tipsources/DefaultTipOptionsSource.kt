package tipsources

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import errors.AppError
import monetary.MonetaryAmountType
import result.DataResult
import tip.BookingTip
import tipoptions.TipOptionsSource

/**
 * The default tip's options, of the kind of the passenger's default tip: the ride summary's amounts (1, 3, 5, 10) or
 * the usual percentages of the fare (5 to 20).
 */
class DefaultTipOptionsSource : TipOptionsSource {
    override suspend fun fetchTipOptions(type: MonetaryAmountType): DataResult<List<BookingTip>> {
        val numbers = when (type) {
            MonetaryAmountType.CURRENCY -> listOf(1.0, 3.0, 5.0, 10.0)
            MonetaryAmountType.PERCENTAGE -> listOf(5.0, 10.0, 15.0, 20.0)
            MonetaryAmountType.TEXT -> return DataResult.Error(AppError("No tip options for a tip given as text"))
        }
        return DataResult.Success(numbers.map { BookingTip(DomainMonetaryAmount(type, it)) })
    }
}
