package feedback

import booking.FeedbackOptionDto
import result.DataResult

/** The feedback choices of a fleet's ride rating, in a language. */
interface FeedbackRepository {
    suspend fun fetchFeedbacks(fleetId: String, lang: String): DataResult<List<FeedbackOptionDto>>
}
