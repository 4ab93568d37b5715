package faresource

import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.fare.FetchFareRequestBody
import eligibility.EligibilityRequest
import result.DataResult

/** Fetches the fare of a ride for a corporation and payment method kind. */
interface FareDataSource {
    suspend fun fetchFare(
        body: FetchFareRequestBody,
        corporationId: String,
        paymentMethodType: PaymentMethodTypeV2?
    ): DataResult<EligibilityRequest>
}
