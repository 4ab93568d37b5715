/*
 * Empties the view model's title text, then notifies observers of the change.
 */
package caltarix

class ClearTitleLambda(private val viewModel: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setTitleText("")
        viewModel.notifyChanged()
    }
}
