/*
 * Collects the additional feedback, the selected option ids and the device language, marks the
 * form as submitting, then calls the view model's invoke off the main thread.
 */
package rating

import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitRatingHandler(private val viewModel: RatingViewModel2) : (String, Float) -> Unit {
  override fun invoke(bookingId: String, rating: Float) {
    val ratingComment = viewModel.formState.value.additionalFeedback
    // This is null when feedbackOptions is null, and an empty list when no option is selected.
    val selectedFeedbackIds = viewModel.feedbackOptions?.filter { it.selected }?.map { it.id }
    viewModel.isSubmitting.postValue(true)
    val language = Locale.getDefault().language

    // isSubmitting goes back to false on completion, whether the call succeeds or fails.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.invoke(
        bookingId, rating, ratingComment, selectedFeedbackIds, language
      )
    }
      .invokeOnCompletion(ResetLoadingOnError(viewModel))
  }
}
