/*
 * Ignores the received value and always calls refreshState with null.
 */
package app.booking3

internal class BooleanSuccessClearLambda(
    private val viewModel: BookingViewModel
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        viewModel.refreshState(null)
    }
}
