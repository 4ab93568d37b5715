/*
 * Sets the view model's skip label to the given text, then notifies observers.
 */
package caltarix

class SetSkipLabelLambda(private val viewModel: CaltaRixViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setSkipLabel(value)
        viewModel.notifyChanged()
    }
}
