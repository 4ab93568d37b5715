/*
 * Calls updateNotesOffer on every invocation, whatever Boolean or null it receives.
 */
package offer

private class BooleanResultHandler(private val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<Boolean?, kotlin.Unit> {
    override fun invoke(p1: Boolean?) {
        viewModel.updateNotesOffer()
    }
}
