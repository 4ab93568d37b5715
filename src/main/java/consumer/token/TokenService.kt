/*
 * Retrofit POST to the token endpoint, sending the trip id as the tripid query parameter with no
 * request body.
 */
package consumer.token

import com.belronex.core.data.model.costumerSdk.ConsumerSdkTokenResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface TokenService {

    @POST("v1/google-fleet-engine/token")
    suspend fun getToken(
        @Query("tripid") tripId: String,
    ): Response<ConsumerSdkTokenResponse>

}
