/*
 * Fetches a booking's pairing list and maps the data source result onto PairingListResult. A
 * PatternCheck on the booking id gates the call: an id that does not match returns Idle without
 * touching the data source. A successful but empty list also yields Idle. One specific backend
 * error code becomes PairingError, and every other error becomes a generic Error.
 */
package pairing

import app.pairing3.PairingDataSource
import errors.AppError
import pairing.outcome.PairingListResult
import payment2.PatternCheck
import result.DataResult

internal class FetchPairingInfoUseCaseImpl(
    private val pairingDataSource: PairingDataSource,
    private val pairingFeatureFlags: PatternCheck
) : PairingInfoUseCase {

    override suspend fun fetchPairingInfo(bookingId: String): PairingListResult {
        return if (pairingFeatureFlags.matches(bookingId)) {
            when (val resultDataSource = pairingDataSource.fetchPairingInfo(bookingId)) {
                is DataResult.Success -> {
                    if (resultDataSource.data.isEmpty()) {
                        PairingListResult.Idle
                    } else {
                        PairingListResult.Success(resultDataSource.data)
                    }
                }

                is DataResult.Error -> {
                    // This backend error code means pairing is turned off
                    if (resultDataSource.error?.code == "BOOKING-PAIRING-SERVICE-19") {
                        PairingListResult.PairingError(AppError(message = "Pairing is disabled"))
                    } else {
                        PairingListResult.Error(AppError(message = "Failed to fetch pairing info."))
                    }
                }
            }
        } else {
            PairingListResult.Idle
        }
    }
}
