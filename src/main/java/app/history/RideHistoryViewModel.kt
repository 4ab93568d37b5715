/*
 * Runs a three-tab ride history screen for upcoming, active and past bookings, with one page view
 * model per tab. Tab titles get counts from each page's data at the moment the tabs are built.
 * Selecting a tab resumes its page and starts fetches for it and its neighbours, once per index.
 * The static onTabLoaded gathers finished loads from the callback classes and ends the loading
 * state.
 */
package app.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ToolbarModel
import app.di2.EndRefAlt
import app.history.list.ActiveBookingsViewModel
import app.history.list.BookingsViewModel
import app.history.list.UpcomingBookingsViewModel
import booking.ScheduleType
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import historylist.FetchHistoryCoroutine
import historylist.HistoryListPageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.StringResources
import tabs.TabPage
import kotlin.math.max
import kotlin.math.min

class RideHistoryViewModel(
    application: Application,
    val yourRidesSource: BookingsViewModel,
    val upcomingRidesTab: UpcomingBookingsViewModel,
    val activeRidesTab: ActiveBookingsViewModel,
    val dismissCallback: EndRefAlt
) : BaseViewModel(application) {
    val currentRide: MutableLiveData<ToolbarModel?> = MutableLiveData()
    /**
     * Set to 1 by onTabLoaded when active rides are present as loading finishes.
     */
    val messageCode = MutableLiveData<Int>()
    var selectedTab = 0
    var pendingRefresh = false

    val tabs: List<TabPage<HistoryListPageViewModel>> = buildTabs()
    /**
     * Holds the list built once at construction; selectTab and onResumed read pages through it.
     */
    val tabsLiveData = MutableLiveData<List<TabPage<HistoryListPageViewModel>>>().apply { value = tabs }
    /**
     * Indices whose fetch has been requested; an index enters once, so reselecting a tab never
     * refetches it.
     */
    val loadedTabs = LinkedHashSet<Int>()
    /**
     * Indices that reported completion; because this is a set, repeated reports for one index
     * count once.
     */
    val completedTabs = LinkedHashSet<Int>()

    // Number of finished tab loads after which the loading state ends
    val tabCount = 2

    /**
     * Counts come from each page's historyLiveData at call time, and a null list gives 0. Upcoming
     * counts rides not in progress with a date, plus prebookings. Active counts rides in progress.
     * Past rides always pass 0, so that title has no suffix.
     */
    fun buildTabs(): List<TabPage<HistoryListPageViewModel>> {
        return listOf(
            TabPage(
                upcomingRidesTab,
                withCount(
                    upcomingRidesTab.historyLiveData.value?.count { (it.isInProgress == false && it.date != null) || it.scheduleType == ScheduleType.PREBOOKING } ?: 0,
                    StringResources.getString(this, R.string.history_tabUpcomingRides)
                )
            ),
            TabPage(
                activeRidesTab,
                withCount(
                    activeRidesTab.historyLiveData.value?.count { it.isInProgress == true } ?: 0,
                    StringResources.getString(this, R.string.history_tabActiveRides)
                )
            ),
            TabPage(
                yourRidesSource,
                withCount(
                    0,
                    StringResources.getString(this, R.string.history_tabYourRides)
                )
            )
        )
    }

    override fun requestDismiss() { dismissCallback.invoke() }

    fun selectTab(tabIndex: Int) {
        selectedTab = tabIndex
        tabsLiveData.value?.get(selectedTab)?.viewModel?.onResumed()
        // Start loading the selected tab and its direct neighbours
        val leftIdx = listOf(selectedTab, min(selectedTab + 1, tabs.size - 1), max(selectedTab - 1, 0)).distinct()
        // For tab 0 of three the list is [0, 1, 0], reduced to [0, 1]; for tab 2 it is [2, 2, 1],
        // reduced to [2, 1].
        for (idx in leftIdx) {
            if (!loadedTabs.contains(idx)) {
                // The index is marked before the null check, so an index without a page view model
                // still counts as requested.
                loadedTabs.add(idx)
                val type: HistoryListPageViewModel = tabsLiveData.value?.get(idx)?.viewModel ?: continue
                // A page that already has a running or finished job is left alone.
                if (type.loadJob == null) {
                    type.updateVisibility(2)
                    // Clearing first stops the new fetch from appending to earlier rows.
                    type.pageItems.clear(); type.bookings.clear()
                    type.loadJob = type.viewModelScope.launch(Dispatchers.IO, block = FetchHistoryCoroutine(type))
                }
            }
        }
    }

    override fun onResumed() {
        selectedTab = selectedTab
        tabsLiveData.value?.get(selectedTab)?.viewModel?.onResumed()
    }

    companion object {
        /**
         * For ("Active", 3) this returns "Active (3)". A count of 0 or below, or an empty label,
         * returns the label unchanged.
         */
        @JvmStatic fun withCount(count: Int, label: String): String = if (label.isNotEmpty() && count > 0) "$label ($count)" else label

        @JvmStatic fun onTabLoaded(viewModel: RideHistoryViewModel, tabIndex: Int) {
            viewModel.completedTabs.add(tabIndex)
            // Equality, not >=, makes this block run once: when the second distinct index arrives.
            if (viewModel.completedTabs.size == viewModel.tabCount) {
                val ridesList = viewModel.activeRidesTab.historyLiveData.value
                // The message is only posted when the active list is non-empty and stateTwoVisible
                // is true.
                if ((ridesList?.size ?: 0) > 0 && viewModel.stateTwoVisible.value == true) {
                    viewModel.messageCode.postValue(1)
                }
                viewModel.updateVisibility(0)
            }
        }
    }
}
