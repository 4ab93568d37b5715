/*
 * Fetches a fleet's rating feedback options in one language over Retrofit. FeedbackApi declares
 * the GET, and FeedbackRepositoryImpl runs it through the NetworkCaller and turns the outcome into
 * a DataResult.
 */
package feedbackdata

import app.network.NetworkCaller
import app.network.NetworkResult
import booking.FeedbackOptionDto
import errors.AppError
import feedback.FeedbackRepository
import mapper.ErrorMapper
import result.DataResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi {
    @GET("v1/fleets/{fleetId}/rating-feedback")
    suspend fun fetchFeedbacks(@Path("fleetId") fleetId: String, @Query("lang") lang: String): Response<List<FeedbackOptionDto>>
}

class FeedbackRepositoryImpl(private val apiProvider: NetworkCaller<FeedbackApi>) : FeedbackRepository {
    /**
     * A success without a body is still an Error. An HTTP error becomes whatever ErrorMapper
     * builds from its error body, and any other outcome gets a fixed message.
     */
    override suspend fun fetchFeedbacks(fleetId: String, lang: String): DataResult<List<FeedbackOptionDto>> =
        when (val result = apiProvider.safeExecute { apiProvider.service.fetchFeedbacks(fleetId, lang) }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to fetch the rating feedback"))
        }
}
