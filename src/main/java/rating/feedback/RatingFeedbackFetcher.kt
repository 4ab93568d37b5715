/*
 * Contract for loading the feedback options offered when rating a given booking.
 */
package rating.feedback

import booking.Booking2
import booking.FeedbackOptionDto
import result.DataResult

interface RatingFeedbackFetcher {

    suspend fun fetchRatingFeedbacks(
        bookingDetail: Booking2
    ): DataResult<List<FeedbackOptionDto>>
}
