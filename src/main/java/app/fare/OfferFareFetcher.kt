/*
 * Fetches a fare for a chosen offer. It loads the current booking, sets the offer on it, maps it
 * to a request body, and calls the fare data source with the payment method's business account id
 * and type. A returned fare must pass the eligibility check before it is submitted to the payment
 * gateway and returned as success. Each failed step yields its own error.
 */
package app.fare

import app.common.businessAccountIdOrNull
import app.payment7.PaymentGateway
import faresource.FareDataSource
import app.eligibility.EligibilityChecker
import booking.ZenvaVelRequest
import bookingstore.BookingLocalStore
import errors.AppError
import eligibility.EligibilityRequest
import mapper.FareRequestMapper
import mapper.PaymentMethodMapper
import paymentmethod.PaymentMethodTypeMapper
import result.DataResult

class OfferFareFetcher(
    private val bookingRepository: BookingLocalStore,
    private val fareStore: PaymentGateway,
    private val fareRepository: FareDataSource,
    private val fareValidator: EligibilityChecker,
) : OfferFareSource {

    override suspend fun fetchFare(
        selectedZenvaVel: ZenvaVelRequest
    ): DataResult<EligibilityRequest> {
        return when (val bookingResult = bookingRepository.getCurrentBooking()) {
            is DataResult.Success -> {
                // A missing payment method gives an empty business account id and a null type for
                // the V2 type mapper. A null request body from the mapper ends in a mapping error.
                bookingResult.data.apply {
                    // The offer is set on the loaded booking object itself before mapping, so the
                    // mapper sees the selection.
                    offerRequest = selectedZenvaVel
                }.let { booking ->
                    FareRequestMapper.toRequestBody(booking)?.let { requestBody ->
                        when (
                            val fetchFareResult = fareRepository.fetchFare(
                                requestBody,
                                booking.paymentMethod?.businessAccountIdOrNull().orEmpty(),
                                PaymentMethodTypeMapper.toPaymentMethodTypeV2(
                                    booking.paymentMethod?.let { PaymentMethodMapper.toPaymentMethodType(it) }
                                )
                            )
                        ) {
                            is DataResult.Success -> {
                                fetchFareResult.data.let { fareInfo ->
                                    if (!fareValidator.isEligible(fareInfo)) {
                                        // An ineligible fare is rejected before it reaches the
                                        // payment gateway, so nothing is submitted for it.
                                        return@let DataResult.Error(AppError(message = "Fare is invalid."))
                                    }
                                    fareStore.submit(fareInfo).let {
                                        // Success is returned after submit, whatever submit gives
                                        // back.
                                        return@let DataResult.Success(fareInfo)
                                    }
                                }
                            }

                            is DataResult.Error -> DataResult.Error(AppError("Problem fetching booking information needed to calculate fare estimation"))

                        }
                    } ?: DataResult.Error(AppError("Unable to map input data to a valid request body"))
                }

            }

            is DataResult.Error -> DataResult.Error(AppError("Problem fetching booking information needed to calculate fare estimation"))
        }
    }

}
