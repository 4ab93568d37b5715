package app.cancellationapi

import app.cancellation.CancellationReason
import app.cancellation.DomainCancellationReason
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The cancellation reasons the passenger may give, and the reason a cancelled booking is given. */
interface CancellationApi {
    @GET("v1/cancellation-reasons")
    suspend fun reasons(): Response<List<CancellationReason?>>

    @POST("v1/bookings/{bookingId}/cancellation-reason")
    suspend fun submit(@Path("bookingId") bookingId: String, @Body reason: DomainCancellationReason): Response<Void>
}
