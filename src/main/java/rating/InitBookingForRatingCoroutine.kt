/*
 * Loads the booking, calling onClose on an error, then fetches its feedback choices and publishes
 * them unselected, each wired to onFeedbackSelected.
 */
package rating

import app.deliveryorder.model.FeedbackOption
import result.DataResult

internal suspend fun RatingViewModel2.initBookingForRating() {
    val data = loadBooking()
    if (data is DataResult.Success) {
        this.booking = data.data
    } else if (data is DataResult.Error) {
        onClose()
    }
    // If no booking was ever set, the work stops here, after onClose has already run.
    val booking = this.booking ?: return
    val data2 = bookingLookup.fetchRatingFeedbacks(booking)
    if (data2 is DataResult.Success) {
        val list = data2.data.map { feedback ->
            FeedbackOption(feedback.id, feedback.value, false, this::onFeedbackSelected)
        }
        this.feedbackOptions = list
        this.feedbackItems.postValue(list)
    }
}
