package ratings

import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import result.ActionResult

/** Sends a finished ride's rating. */
interface RatingRepository {
    suspend fun createRating(bookingId: String, body: CreateRatingRequestBody): ActionResult
}
