/*
 * Retrofit definition of the payment endpoints: listing, adding, updating and deleting saved
 * payment methods, plus confirming payment for a booking. Each call is a suspend function that
 * returns the raw Response, so HTTP status checks are left to the caller.
 */
package app.payment

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApiService {
    /** The passenger's saved payment methods. */
    @GET("v1/payment/methods")
    suspend fun getPaymentMethods(@Query("type") type: String? = null): Response<List<PaymentMethodV2>>

    @POST("v1/payment/methods")
    suspend fun addPaymentMethod(
        @Body paymentMethodRequestBody: PaymentMethodRequestBody,
    ): Response<PaymentMethodSetupResponse>

    @POST("v1/payment/methods/{paymentMethodId}")
    suspend fun updatePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Body paymentMethodRequestBody: PaymentMethodRequestBody,
    ): Response<Void>

    @HTTP(method = "DELETE", path = "v1/payment/methods/{paymentMethodId}", hasBody = true)
    suspend fun deletePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Body paymentMethodRequestBody: PaymentMethodRequestBody,
    ): Response<Void>

    @POST("v1/bookings/{bookingId}/confirm-payment")
    suspend fun confirmPayment(
        @Path("bookingId") bookingId: String,
        @Query("lang") lang: String
    ): Response<Void>
}
