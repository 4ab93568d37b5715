package app.fare

import app.common.businessAccountIdOrNull
import booking.Booking2
import errors.AppError
import eligibility.EligibilityRequest
import farecalculation.FareCalculator
import faresource.FareDataSource
import mapper.FareRequestMapper
import mapper.PaymentMethodMapper
import paymentmethod.PaymentMethodTypeMapper
import result.DataResult

/** Asks the API for the fare of a booking's trip (its pickup and chosen offer), for its payment method; none without an offer. */
class FareCalculatorImpl(private val fareRepository: FareDataSource) : FareCalculator {
    override suspend fun calculateFare(booking: Booking2): DataResult<EligibilityRequest> {
        val requestBody = FareRequestMapper.toRequestBody(booking)
            ?: return DataResult.Error(AppError("Unable to map input data to a valid request body"))
        return fareRepository.fetchFare(
            requestBody,
            booking.paymentMethod?.businessAccountIdOrNull().orEmpty(),
            PaymentMethodTypeMapper.toPaymentMethodTypeV2(booking.paymentMethod?.let { PaymentMethodMapper.toPaymentMethodType(it) })
        )
    }
}
