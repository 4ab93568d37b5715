package rating

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import result.ActionResult

internal suspend fun RatingViewModel2.sendRating(bookingId:String, ratingValue:Float, comment:String, feedbackIds:List<String>, details:String) {
    val store = ratingRepository
    val result = store.createRating(bookingId, ratingValue, comment, feedbackIds, details)
    // Here Idle counts as a stored rating. Any other result is neither observed nor closed.
    if (result is ActionResult.Idle) {
        val obj = this.booking
        if (obj != null) {
            this.ratingStoreChannel.observe(obj)
        }
        this.closeRating()
    } else if (result is ActionResult.Failure) {
        this.showError()
    }
    // These run whatever the result, even after showError. requestDismiss starts its own coroutine
    // that may also call requestStoreRating. The first call ends the ride tracking, which closes the sheet and
    // cancels its view model's work: what follows it still runs, so a good rating still asks for the store rating.
    withContext(NonCancellable) {
        onRatingStored()
        requestDismiss()
        requestStoreRating()
    }
}
