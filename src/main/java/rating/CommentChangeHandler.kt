/*
 * Writes the typed comment into the form state's text and then re-evaluates the button; the second
 * argument is ignored.
 */
package rating

class CommentChangeHandler(private val viewModel: RatingViewModel2) : (String, Any?) -> Unit {
  override fun invoke(comment: String, ignored: Any?) {
    viewModel.formState.value = viewModel.formState.value.copy(
      text = comment
    )
    viewModel.updateButtonState()
  }
}
