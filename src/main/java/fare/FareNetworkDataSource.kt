package fare

import errors.AppError
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.fare.FareType
import com.belronex.core.data.model.fare.FetchFareRequestBody
import errormapping.ErrorMapper
import eligibility.EligibilityRequest
import faremodel.FareKind
import faresource.FareDataSource
import mapper.FareRangeDefaults
import mapper.MonetaryAmountMapper
import network.CoroutineUtils
import network.NetworkCaller
import network.NetworkResult
import result.DataResult

class FareNetworkDataSource(
    private val api: NetworkCaller<FareApi>
) : FareDataSource {
    override suspend fun fetchFare(
        body: FetchFareRequestBody,
        corporationId: String,
        paymentMethodType: PaymentMethodTypeV2?
    ): DataResult<EligibilityRequest> {
        // Failure keeps the mapped server error; any other result gets a generic fetch error.
        return when (val result = api.call {
            api.service.fetchFare(
                corporationId,
                paymentMethodType?.name,
                body
            )
        }) {
            is NetworkResult.Failure -> DataResult.Error(ErrorMapper.toAppError(result.error))
            is NetworkResult.Success -> result.data?.let { response ->
                val rawResponseFaratType = response.type?.let {
                    when (it) {
                        FareType.FIXED -> FareKind.FIXED
                        FareType.ESTIMATE -> FareKind.ESTIMATE
                        FareType.RANGE -> FareKind.RANGE
                    }
                }
                // The domain fare is built only when the response type maps to a known kind.
                val fareData = rawResponseFaratType?.let {
                    EligibilityRequest(
                        price = response.price,
                        roundedPrice = response.roundedPrice,
                        fareRange = CoroutineUtils.toRange(
                            response.minimumFare,
                            response.maximumFare,
                            FareRangeDefaults.DEFAULT
                        ),
                        surgePrice = MonetaryAmountMapper.toDomain(response.surgePrice),
                        kind = it
                    )
                }
                fareData?.let { DataResult.Success(it) }
                    ?: DataResult.Error(AppError("Unable to map response to DomainFare"))
            } ?: DataResult.Error(AppError("network response error - invalid null response body"))

            else -> DataResult.Error(AppError("network error - unable to fetch fare"))
        }
    }

}
