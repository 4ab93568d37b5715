/*
 * Declares the Retrofit endpoints for pairing: looking up pairing info by a reference, creating a
 * pairing intent, validating an intent with a code, and re-sending that code. Each call is a
 * suspend function that returns the raw Retrofit Response, so status and error-body handling is
 * left to the caller.
 */
package pairing.network

import com.belronex.core.data.model.pairing.CreatePairingIntentRequestBody
import com.belronex.core.data.model.pairing.PairingInfo
import com.belronex.core.data.model.pairing.PairingIntentResponse
import com.belronex.core.data.model.pairing.ValidatePairingIntentRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PairingApi {

    /**
     * The reference is sent as a query parameter, and the reply is a list of pairing records.
     */
    @GET("v1/pairing-info")
    suspend fun getPairingInfo(
        @Query("reference") reference: String
    ): Response<List<PairingInfo>>

    /**
     * The request and response have no body, so only the HTTP status carries the outcome.
     */
    @POST("v1/pairing-intents/{pairingIntentId}/code")
    suspend fun resendPairingCode(
        @Path("pairingIntentId") pairingIntentId: String
    ): Response<Void>

    /**
     * The intent id goes in the path, and the code travels in the request body.
     */
    @POST("v1/pairing-intents/{pairingIntentId}/validate")
    suspend fun validatePairingIntent(
        @Path("pairingIntentId") pairingIntentId: String,
        @Body validatePairingIntentRequestBody: ValidatePairingIntentRequestBody
    ): Response<PairingIntentResponse>

    @POST("v1/pairing-intents")
    suspend fun createPairingIntent(
        @Body createPairingIntentRequestBody: CreatePairingIntentRequestBody
    ): Response<PairingIntentResponse>
}
