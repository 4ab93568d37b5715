/*
 * Sets the view model's title text to the given text, then notifies observers.
 */
package caltarix

class SetTitleLambda(private val viewModel: CaltaRixViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setTitleText(value)
        viewModel.notifyChanged()
    }
}
