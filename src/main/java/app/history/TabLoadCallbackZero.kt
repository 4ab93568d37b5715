/*
 * Reports tab index 0 as loaded to RideHistoryViewModel.onTabLoaded.
 */
package app.history

class TabLoadCallbackZero(private val viewModel: RideHistoryViewModel) : Function0<Unit> {
    override fun invoke() {
        RideHistoryViewModel.onTabLoaded(viewModel, 0)
    }
}
