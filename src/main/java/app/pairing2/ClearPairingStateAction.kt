/*
 * Posts null summary data, then runs the view model's back navigation.
 */
package app.pairing2

internal class ClearPairingStateAction(private val viewModel: PairingFinalizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.summaryData.postValue(null)
        viewModel.onNavigateBack.invoke()
    }
}
