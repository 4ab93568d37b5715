/*
 * Rebuilds the tabs and posts them to the ride history view model's tabsLiveData when invoked.
 */
package history.page

import app.history.RideHistoryViewModel

class OnPageContentLoadedRef(private val receiver: RideHistoryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.tabsLiveData.postValue(receiver.buildTabs())
    }
}
