/*
 * Ignores the received value and always calls refreshState with null.
 */
package app.booking3

internal class IntegerResultClearLambda(
    private val viewModel: BookingViewModel
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        viewModel.refreshState(null)
    }
}
