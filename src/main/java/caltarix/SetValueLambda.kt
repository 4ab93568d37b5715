/*
 * Sets the view model's subtitle text to the given text, then notifies observers.
 */
package caltarix

class SetValueLambda(private val viewModel: CaltaRixViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setSubtitleText(value)
        viewModel.notifyChanged()
    }
}
