package rating

/**
 * Any Boolean that arrives, null included, only triggers a button-state update.
 */
class ReloadOnSignal(private val viewModel: RatingViewModel2) : (Boolean?) -> Unit {
  override fun invoke(value: Boolean?) {
    viewModel.updateButtonState()
  }
}
