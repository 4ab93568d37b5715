package app.booking6

class CancelBookingErrorHandler(
    private val viewModel: EditPrebookingViewModel
) : (Throwable?) -> Unit {

    /**
     * Runs as a completion handler, so it also fires on success and on cancellation.
     */
    override fun invoke(p1: Throwable?) {
        // hide the loader once the cancellation job completes, whether or not it failed
        viewModel.loaderEvent.postValue(false)
    }

}
