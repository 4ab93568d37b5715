/*
 * Reads user settings, takes the tip from the returned TipWrapper and reports it as a DataResult.
 * A null tip becomes an error.
 */
package app.tip

import tip.BookingTipUseCase
import tip.BookingTip
import tip.TipWrapper
import result.DataResult
import usersettings.UserSettingsRepository
import errors.AppError

/**
 * Implementation of [BookingTipUseCase] that extracts the tip from the
 * [TipWrapper] returned by the user settings.
 *
 */
class DefaultTipUseCase(
    private val tipSource: UserSettingsRepository
) : BookingTipUseCase {

    /**
     * useDefault is forwarded unchanged to getUserSettings.
     */
    override suspend fun fetchTip(useDefault: Boolean): DataResult<BookingTip> {
        return when (val result = tipSource.getUserSettings(useDefault)) {
            is DataResult.Success -> {
                val tip = (result.data as TipWrapper).tip
                if (tip != null) {
                    DataResult.Success(tip)
                } else {
                    DataResult.Error(AppError(
                        message = "Something went wrong getting the tip amount"
                    ))
                }
            }
            is DataResult.Error -> {
                // The error is rewrapped so that the result type becomes DataResult<BookingTip>
                // while the original AppError is kept.
                DataResult.Error(result.error)
            }
        }
    }
}
