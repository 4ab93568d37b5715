/*
 * Loads feedback options for a booking by taking the fleet id from its offer request. It then asks
 * the feedback repository for that fleet in the device's default language.
 */
package rating.feedback

import booking.Booking2
import booking.FeedbackOptionDto
import errors.AppError
import feedback.FeedbackRepository
import feedbackdata.FeedbackRepositoryImpl
import java.util.Locale
import result.DataResult

class RatingFeedbackFetcherImpl(
    repository: FeedbackRepositoryImpl,
) : RatingFeedbackFetcher {

    private val repository: FeedbackRepository = repository

    override suspend fun fetchRatingFeedbacks(
        bookingDetail: Booking2
    ): DataResult<List<FeedbackOptionDto>> {
        // If the offer request or its fleet id is null, this returns an Error at once and never
        // calls the repository.
        val fleetId = bookingDetail.offerRequest
            ?.fleetId
            ?: return DataResult.Error(AppError("Fleet id must not be null"))
        val lang = Locale.getDefault().language
        return repository.fetchFeedbacks(fleetId, lang)
    }
}
