/*
 * Starts the rating screen by posting a zero-star state and a not-submitting flag, then loading
 * the booking and feedback on a background coroutine. Only when that coroutine completes, whether
 * or not it failed, are the message, the comment field and the visibility set.
 */
package rating

import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.RatingState
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.getString

internal fun RatingViewModel2.load() {
    // Every rating change posts a new state that carries the same change handler.
    fun ratingState(value:Float): RatingState = RatingState(value, 5) { newValue -> rating.postValue(ratingState(newValue)) }

    updateVisibility(2)
    this.rating.postValue(ratingState(0.0f))
    this.isSubmitting.postValue(false)
    viewModelScope.launch(Dispatchers.Default) { initBookingForRating() }
            .invokeOnCompletion {
                // The booking holds no driver yet (Booking2 has none): the message names nobody.
                val driverName = ""
                errorMessage.postValue(getString(R.string.ride_rating_message_format, driverName))
                // Each comment edit copies the form state with the new text and recomputes the
                // button, so the validator always sees the latest comment.
                formState.value = CouponInputModel(
                        text = "",
                        placeholder = getString(R.string.ride_rating_comment_placeholder_text),
                        maxLength = 1000,
                        onValueChange = { comment, _ ->
                            formState.value = formState.value.copy(text = comment)
                            updateButtonState()
                        })
                updateVisibility(0)
            }
}
