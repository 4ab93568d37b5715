/*
 * Lists the passenger's coupons and redeems a code through a Retrofit API, and both calls answer
 * with a coupon list. Each call runs inside the network caller's safeExecute and goes through one
 * shared mapper, which turns the items into CouponModel values or into a DataResult error.
 */
package app.coupon.data

import app.coupon.domain.CouponModel
import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.coupon.CouponRequestBody
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import couponmodel.CouponItem
import errors.AppError
import java.time.ZonedDateTime
import mapper.ErrorMapper
import monetary.MonetaryAmountType
import result.DataResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CouponApi {
    @GET("v1/coupons")
    suspend fun getCoupons(): Response<List<CouponItem>>

    @POST("v1/coupons")
    suspend fun addCoupon(@Body body: CouponRequestBody): Response<List<CouponItem>>
}

/** The passenger's coupons on the API: the list, and a code redeemed (the coupons it adds); the API's error codes come back in the error. */
class CouponRepository(private val api: NetworkCaller<CouponApi>) {

    suspend fun fetchCoupons(): DataResult<List<CouponModel>> = map(api.safeExecute { api.service.getCoupons() })

    suspend fun addCoupon(code: String): DataResult<List<CouponModel>> =
        map(api.safeExecute { api.service.addCoupon(CouponRequestBody(code)) })

    /**
     * The when handles all three NetworkResult cases, so it needs no else. A success with a null
     * body yields an empty list, and an expiry is parsed by ZonedDateTime.parse. An amount is
     * built only when its type is present, and that type must match a MonetaryAmountType name
     * exactly.
     */
    private fun map(result: NetworkResult<List<CouponItem>>): DataResult<List<CouponModel>> = when (result) {
        is NetworkResult.Success -> DataResult.Success(result.body.orEmpty().map { item ->
            CouponModel(
                item.id, item.name, item.expiry?.let { ZonedDateTime.parse(it) },
                item.amount?.type?.let { DomainMonetaryAmount(MonetaryAmountType.valueOf(it), item.amount.amount) }
            )
        })
        is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
        is NetworkResult.ExceptionError -> DataResult.Error(AppError("network error - unable to reach the coupons"))
    }
}
