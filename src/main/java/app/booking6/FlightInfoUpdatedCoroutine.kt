/*
 * Calls reloadPrebook directly on the edit view model when invoked; it does not suspend.
 */
package app.booking6

internal class FlightInfoUpdatedCoroutine(private val viewModel: EditPrebookingViewModel) {
    operator fun invoke() {
        reloadPrebook(viewModel)
    }
}
