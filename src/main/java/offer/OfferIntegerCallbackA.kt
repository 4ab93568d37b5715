/*
 * Callback that ignores the optional integer it receives and refreshes the offer view model's
 * button state.
 */
package offer

class OfferIntegerCallbackA(private val c: OfferViewModelImpl) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        c.updateButtonState()
    }
}
