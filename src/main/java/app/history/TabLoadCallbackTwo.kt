/*
 * Reports tab index 2 as loaded to RideHistoryViewModel.onTabLoaded.
 */
package app.history

class TabLoadCallbackTwo(private val viewModel: RideHistoryViewModel) : Function0<Unit> {
    override fun invoke() {
        RideHistoryViewModel.onTabLoaded(viewModel, 2)
    }
}
