package rating

import app.deliveryorder.model.RatingState

/**
 * Ignores the rating state it is given and only asks the view model to update its button state.
 */
class ReloadOnResult(private val viewModel: RatingViewModel2) : (RatingState) -> Unit {
  override fun invoke(ratingState: RatingState) {
    viewModel.updateButtonState()
  }
}
