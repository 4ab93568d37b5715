/*
 * Retrofit interface that POSTs a fare request body to /v2/fare, with corporation id and payment
 * method type as query parameters.
 */
package fare

import com.belronex.core.data.model.fare.FareResponse
import com.belronex.core.data.model.fare.FetchFareRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface FareApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so paymentMethodType may be
     * absent.
     */
    @POST("/v2/fare")
    suspend fun fetchFare(
        @Query("corporationId") corporationId: String,
        @Query("paymentMethodType") paymentMethodType: String?,
        @Body body: FetchFareRequestBody
    ): Response<FareResponse>
}
