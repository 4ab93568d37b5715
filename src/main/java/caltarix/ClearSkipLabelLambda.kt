/*
 * Empties the view model's skip label, then notifies observers of the change.
 */
package caltarix

class ClearSkipLabelLambda(private val viewModel: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setSkipLabel("")
        viewModel.notifyChanged()
    }
}
