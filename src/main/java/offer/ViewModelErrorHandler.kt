/*
 * Calls onFleetsLoaded for any Throwable it receives, null included.
 */
package offer

private class ViewModelErrorHandler(private val viewModel: OfferViewModelImpl) :
    (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        viewModel.onFleetsLoaded()
    }
}
