/*
 * Reports tab index 1 as loaded to RideHistoryViewModel.onTabLoaded.
 */
package app.history

class TabLoadCallbackOne(private val viewModel: RideHistoryViewModel) : Function0<Unit> {
    override fun invoke() {
        RideHistoryViewModel.onTabLoaded(viewModel, 1)
    }
}
