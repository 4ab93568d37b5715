/*
 * Empties the view model's subtitle text, then notifies observers of the change.
 */
package caltarix

class ClearValueLambda(private val viewModel: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setSubtitleText("")
        viewModel.notifyChanged()
    }
}
