package rating

/**
 * Posts isSubmitting as false; the cause it receives is never read.
 */
class ResetLoadingOnError(private val viewModel: RatingViewModel2) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    viewModel.isSubmitting.postValue(false)
  }
}
