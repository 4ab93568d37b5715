/*
 * Posts a passenger's rating for one booking and turns the network outcome into an ActionResult. A
 * 2xx answer becomes Idle, and an HTTP error becomes a Failure carrying the mapped error body. Any
 * other outcome becomes a Failure with a fixed network message.
 */
package ratingsdata

import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import errors.AppError
import mapper.ErrorMapper
import ratings.RatingRepository
import result.ActionResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingApi {
    /**
     * Retrofit puts bookingId into the path, so booking "b1" posts to v1/bookings/b1/rating; the
     * answer has no body.
     */
    @POST("v1/bookings/{bookingId}/rating")
    suspend fun createRating(@Path("bookingId") bookingId: String, @Body body: CreateRatingRequestBody): Response<Void>
}

/** The rating goes to the booking's rating on the API; an accepted rating is Idle. */
class RatingRepositoryImpl(private val apiProvider: NetworkCaller<RatingApi>) : RatingRepository {
    override suspend fun createRating(bookingId: String, body: CreateRatingRequestBody): ActionResult =
        when (val result = apiProvider.safeExecute { apiProvider.service.createRating(bookingId, body) }) {
            is NetworkResult.Success -> ActionResult.Idle
            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))
            else -> ActionResult.Failure(AppError("network error - unable to rate the booking"))
        }
}
