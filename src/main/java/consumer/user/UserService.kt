/*
 * Retrofit interface for the signed-in user's endpoints under v1/me, v2/me and v1/emails. Every
 * write returns Response<Void>, so callers can read only the status, and getUserProfile is the one
 * call that returns a User body.
 */
package consumer.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserService {
    @POST("v1/emails/verify")
    suspend fun verifyUserEmail(@Body verifyEmailBody: VerifyEmailRequestBody): Response<Void>

    @DELETE("v1/me")
    suspend fun deleteUserAccount(): Response<Void>

    @POST("v2/me/devices")
    suspend fun registerDevice(@Body registerDeviceRequestBody: RegisterDeviceRequestBody): Response<Void>

    /**
     * The body parameter is nullable, but UserNetworkDataSource always passes the non-null User it
     * receives.
     */
    @PUT("v2/me")
    suspend fun updateUserProfile(
        @Query("lang") lang: String,
        @Body updateUser: User?
    ): Response<Void>

    @GET("v1/me")
    suspend fun getUserProfile(): Response<User>
}
