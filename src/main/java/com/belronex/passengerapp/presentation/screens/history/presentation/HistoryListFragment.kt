/*
 * Shows RideHistoryViewModel's tabs as a Compose tab row, with only the selected tab's page drawn
 * below it. onCreateView first gives each tab's own view model a load callback matched to its
 * index, then sets the content. HistoryTabs keeps the selected index across recreation and reports
 * each newly shown page to the view model.
 */
package com.belronex.passengerapp.presentation.screens.history.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.history.RideHistoryViewModel
import app.history.TabLoadCallbackOne
import app.history.TabLoadCallbackTwo
import app.history.TabLoadCallbackZero
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import history.page.HistoryPage
import history.page.OnPageContentLoadedRef
import history.page.OnPageRenderedRef

/**
 * The history's list screen: the tabs of RideHistoryViewModel (upcoming, active, past), each page a history list
 * (history.page.HistoryPage) that loads when its tab or a neighbour is shown.
 */
class HistoryListFragment : BaseFragment<RideHistoryViewModel>(RideHistoryViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each page tells the view model when its first load is over.
        val loaded = listOf(TabLoadCallbackZero(viewModel), TabLoadCallbackOne(viewModel), TabLoadCallbackTwo(viewModel))
        // Tabs are matched to callbacks by index, so there can be no more than three tabs; for
        // example, tab 1 gets TabLoadCallbackOne.
        viewModel.tabs.forEachIndexed { index, tab -> tab.viewModel.onHistoryLoaded = loaded[index] }
        return ComposeView(requireContext()).apply { setContent { HistoryTabs(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}

@Composable
private fun HistoryTabs(viewModel: RideHistoryViewModel) {
    // Starts from viewModel.tabs until the LiveData has a value, so the first frame already has
    // pages to index into.
    val tabs by viewModel.tabsLiveData.observeAsState(viewModel.tabs)
    // rememberSaveable keeps the chosen tab across rotation; the view model's selectedTab is only
    // the starting value.
    var selected by rememberSaveable { mutableStateOf(viewModel.selectedTab) }
    // remember(viewModel) keeps the same callback objects across recompositions and makes new ones
    // only for a different view model.
    val onPageRendered = remember(viewModel) { OnPageRenderedRef(viewModel) }
    val onContentLoaded = remember(viewModel) { OnPageContentLoadedRef(viewModel) }
    AppTheme {
        Column {
            TabRow(selectedTabIndex = selected) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = index == selected, onClick = { selected = index }, text = { Text(tab.title) })
                }
            }
            // Runs on first composition and again each time selected changes, telling the view
            // model which page is now shown.
            LaunchedEffect(selected) { onPageRendered(selected) }
            // key(selected) gives each tab its own composition, so switching tabs drops the old
            // page's remembered state instead of reusing it for the new tab's view model.
            key(selected) { HistoryPage(tabs[selected].viewModel, onContentLoaded) }
        }
    }
}
