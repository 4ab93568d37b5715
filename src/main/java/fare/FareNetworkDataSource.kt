/*
 * Fetches a fare over the network and turns the response into an EligibilityRequest wrapped in a
 * DataResult. The call runs inside NetworkCaller.safeExecute, and its NetworkResult picks the
 * outcome: an HTTP error body goes through ErrorMapper, a successful body is mapped by fare type,
 * and every other result becomes a generic fetch error. A successful call can still fail when the
 * body is null or carries no fare type.
 */
package fare

import errors.AppError
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.fare.FareType
import com.belronex.core.data.model.fare.FetchFareRequestBody
import eligibility.EligibilityRequest
import eligibility.EligibilityType
import faresource.FareDataSource
import mapper.ErrorMapper
import mapper.FareRangeDefaults
import network.CoroutineUtils
import app.network.NetworkCaller
import app.network.NetworkResult
import result.DataResult

class FareNetworkDataSource(
    private val api: NetworkCaller<FareApi>
) : FareDataSource {
    override suspend fun fetchFare(
        body: FetchFareRequestBody,
        corporationId: String,
        paymentMethodType: PaymentMethodTypeV2?
    ): DataResult<EligibilityRequest> {
        return when (val result = api.safeExecute {
            // The payment method is sent as its enum constant name, or null when none is given.
            api.service.fetchFare(
                corporationId,
                paymentMethodType?.name,
                body
            )
        }) {
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            is NetworkResult.Success -> result.body?.let { response ->
                val rawResponseFaratType = response.type?.let {
                    // The three FareType values map one to one, so a null response type is the
                    // only way to end up with no eligibility type.
                    when (it) {
                        FareType.FIXED -> EligibilityType.FIXED
                        FareType.ESTIMATE -> EligibilityType.ESTIMATE
                        FareType.RANGE -> EligibilityType.RANGE
                    }
                }
                // Every fare type fills all three fare fields; the range is built by
                // CoroutineUtils.toRange from minimum and maximum fare, with
                // FareRangeDefaults.DEFAULT as its third argument.
                val fareData = rawResponseFaratType?.let {
                    EligibilityRequest(
                        type = it,
                        fixedFare = response.price,
                        estimatedFare = response.roundedPrice,
                        fareRange = CoroutineUtils.toRange(
                            response.minimumFare,
                            response.maximumFare,
                            FareRangeDefaults.DEFAULT
                        )
                    )
                }
                // A missing fare type gives the mapping error, while a null body gives the
                // null-body error below.
                fareData?.let { DataResult.Success(it) }
                    ?: DataResult.Error(AppError("Unable to map response to DomainFare"))
            } ?: DataResult.Error(AppError("network response error - invalid null response body"))

            else -> DataResult.Error(AppError("network error - unable to fetch fare"))
        }
    }

}
