/*
 * Gets the tip options that match the type of the booking's current tip, using two fetches in
 * order: first the current tip, then the options for its amount type. Either failure is replaced
 * with an error carrying a fixed message, so the original error is dropped.
 */
package app.tip2

import tip.BookingTipUseCase
import app.tip.DefaultTipUseCase as BookingTipUseCaseImpl
import errors.AppError
import result.DataResult
import tip.BookingTip
import tipoptions.TipOptionsSource
import tipsources.DefaultTipOptionsSource

class FetchDefaultTipValuesUseCase(
    currentTipSource: BookingTipUseCaseImpl,
    tipOptionsSource: DefaultTipOptionsSource,
) : FetchTipValuesUseCase {
    private val currentTipSource: BookingTipUseCase = currentTipSource
    private val tipOptionsSource: TipOptionsSource = tipOptionsSource

    override suspend fun fetchTips(): DataResult<List<BookingTip>> =
        when (val tipResult = currentTipSource.fetchTip(useDefaultTip = false)) {
            is DataResult.Error -> DataResult.Error(AppError("Problem fetching current tip"))
            is DataResult.Success -> {
                val tipType = tipResult.data.amount.type
                // A successful options result is returned unchanged, so the list keeps the order
                // the source gave it.
                when (val tipOptionsResult = tipOptionsSource.fetchTipOptions(tipType)) {
                    is DataResult.Error -> DataResult.Error(AppError("Problem fetching tip options"))
                    is DataResult.Success -> tipOptionsResult
                }
            }
        }
}
