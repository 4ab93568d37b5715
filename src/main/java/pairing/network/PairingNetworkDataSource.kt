/*
 * Implements the pairing data source on top of PairingApi. Each request runs through
 * NetworkCaller.safeExecute, and the resulting NetworkResult is turned into the app's result
 * types. Every method splits the result three ways. A success is mapped to domain or booking
 * models, an HTTP error has its error body translated by ErrorMapper, and any other outcome
 * becomes an AppError with a method-specific message. Fetching yields domain pairing records,
 * validating and confirming both yield a BookingResponse, and resending yields only an
 * ActionResult. The class keeps no state beyond the injected caller.
 */
package pairing.network

import app.pairing3.PairingDataSource
import com.belronex.core.data.model.pairing.CreatePairingIntentRequestBody
import com.belronex.core.data.model.pairing.ValidatePairingIntentRequestBody
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import bookingmapper.toDriver
import bookingmapper.toVehicle
import intentmapper.toBookingResponse
import response.BookingResponse
import mapper.ErrorMapper
import result.ActionResult
import result.DataResult
import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError

/**
 * apiService provides both the Retrofit service proxy and the safeExecute wrapper that yields a
 * NetworkResult.
 */
class PairingNetworkDataSource(
    private val apiService: NetworkCaller<PairingApi>
) : PairingDataSource {

    override suspend fun fetchPairingInfo(reference: String): DataResult<List<DomainPairingInfo>> {
        // The service call is made inside the lambda so that safeExecute runs it and wraps its
        // outcome.
        val response = apiService.safeExecute {
            apiService.service.getPairingInfo(reference)
        }
        return when (response) {
            is NetworkResult.Success -> {
                // A null body becomes an error rather than an empty list. An empty list from the
                // server still yields Success with no entries.
                response.body?.let {
                    DataResult.Success(
                        it.mapNotNull { pairingInfo ->
                            // Entries without a booking reference or fleet id are skipped
                            val bookingReferenceId = pairingInfo.bookingReferenceId
                            val fleetId = pairingInfo.fleetId
                            // The nullable properties are read into locals first, so this check
                            // smart-casts them to String for the constructor.
                            if (bookingReferenceId != null && fleetId != null) {
                                // For example, three entries where one lacks a fleetId produce a
                                // two-element list.
                                DomainPairingInfo(
                                    bookingReferenceId = bookingReferenceId,
                                    fleetId = fleetId,
                                    driver = pairingInfo.driver.toDriver(null),
                                    vehicle = pairingInfo.vehicle.toVehicle()
                                )
                            } else {
                                null
                            }
                        }
                    )
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }

            is NetworkResult.HttpError -> {
                // Only the HttpError branch has an error body, which ErrorMapper turns into an
                // AppError.
                DataResult.Error(ErrorMapper.map(response.errorBody))
            }

            else -> {
                // This branch covers every NetworkResult other than Success and HttpError.
                DataResult.Error(AppError("network error - unable to fetch pairing info"))
            }
        }
    }

    override suspend fun validatePairingInfo(code: String, pairingIntentId: String): DataResult<BookingResponse> {
        // The code is the only field in the body; the intent id is passed separately as the path
        // segment.
        val body = ValidatePairingIntentRequestBody(code)
        val response = apiService.safeExecute {
            apiService.service.validatePairingIntent(pairingIntentId, body)
        }
        return when (response) {
            is NetworkResult.Success -> {
                // toBookingResponse is called directly on the body, which the pairing-info branch
                // treats as nullable. Any null it returns is reported with the same null-body
                // message.
                response.body.toBookingResponse()?.let {
                    DataResult.Success(it)
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }

            is NetworkResult.HttpError -> {
                DataResult.Error(ErrorMapper.map(response.errorBody))
            }

            else -> {
                DataResult.Error(AppError("network error - unable to validate pairing info"))
            }
        }
    }

    override suspend fun confirmPairingInfo(bookingReferenceId: String, fleetId: String): DataResult<BookingResponse> {
        // Confirming creates a new pairing intent from the booking reference and fleet id, and the
        // reply is mapped exactly as in validation.
        val body = CreatePairingIntentRequestBody(bookingReferenceId, fleetId)
        val response = apiService.safeExecute {
            apiService.service.createPairingIntent(body)
        }
        return when (response) {
            is NetworkResult.Success -> {
                response.body.toBookingResponse()?.let {
                    DataResult.Success(it)
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }

            is NetworkResult.HttpError -> {
                DataResult.Error(ErrorMapper.map(response.errorBody))
            }

            else -> {
                DataResult.Error(AppError("network error - unable to confirm pairing info"))
            }
        }
    }

    override suspend fun resendPairingCode(pairingIntentId: String): ActionResult {
        val response = apiService.safeExecute {
            apiService.service.resendPairingCode(pairingIntentId)
        }
        return when (response) {
            is NetworkResult.Success -> {
                // A successful resend returns ActionResult.Idle, since the Void response has no
                // body to inspect.
                ActionResult.Idle
            }

            is NetworkResult.HttpError -> {
                ActionResult.Failure(ErrorMapper.map(response.errorBody))
            }

            else -> {
                // Non-HTTP failures carry a fixed message here, while HTTP errors above keep the
                // server's mapped error.
                ActionResult.Failure(AppError("network error - unable to resend pairing info"))
            }
        }
    }
}
