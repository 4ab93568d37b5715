/*
 * Renders one history page from HistoryListPageViewModel's LiveData flags, showing a banner, a
 * loading screen, an error icon or the paged list. PageList watches scrolling and keeps reporting
 * to the view model whether the end is near, so it can fetch the next page. PageItem draws each
 * entry and hands its index back through the item's own selection callback.
 */
package history.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.showBookingItem
import app.ui.IconWithLabel
import app.ui.Banner
import app.ui.LoadingScreen
import app.deliveryorder.model.AddressInfoCellModel
import historylist.HistoryListPageViewModel
import androidx.compose.runtime.Composable

/**
 * Recomposes whenever any observed LiveData changes; onContentLoaded is called only after the list
 * branch has been composed.
 */
@Composable
fun HistoryPage(
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit
) {
    // All four flags start as false until their LiveData emits, so nothing is drawn on the first
    // frame unless one is already set.
    val isBannerVisible by viewModel.stateTwoVisible.observeAsState(false)
    val isEmptyListVisible by viewModel.stateZeroVisible.observeAsState(false)
    val isLoadingVisible by viewModel.stateOneVisible.observeAsState(false)
    val isErrorVisible by viewModel.stateThreeVisible.observeAsState(false)
    // Nullable because no initial value is given; it supplies the icon and label for the error
    // branch.
    val errorUI by viewModel.getUiState().observeAsState()

    AppTheme {
        // The first true flag wins, so the priority is banner, then loading, then error, then
        // list; if none are true, the page stays blank.
        when {
            isBannerVisible -> Banner(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = AppDimens.dimen64)
            )

            isLoadingVisible -> LoadingScreen(modifier = Modifier.fillMaxSize())

            // If the error flag is set but errorUI has not emitted yet, this branch draws nothing.
            isErrorVisible ->
                errorUI?.let { uiState ->
                    IconWithLabel(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(uiState.icon),
                        text = uiState.label
                    )
                }

            isEmptyListVisible -> {
                // Observed only inside this branch, so the list LiveData is subscribed only while
                // this branch is shown.
                val pageItems by viewModel.historyLiveData.observeAsState(emptyList())

                PageList(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = AppDimens.dimen60,
                            top = AppDimens.dimen62,
                            end = AppDimens.dimen60
                        ),
                    items = pageItems,
                    onLoadMore = viewModel::fetchNextPage
                )

                // The constant key makes this run once each time the branch enters composition,
                // not on every recomposition.
                LaunchedEffect(key1 = true) {
                    onContentLoaded()
                }
            }
        }
    }
}

@Composable
fun PageList(
    modifier: Modifier = Modifier,
    items: List<AddressInfoCellModel>,
    onLoadMore: (Boolean) -> Unit
) {
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxHeight(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen60)
    ) {
        itemsIndexed(items) { i, page ->
            PageItem(i, page)
        }
    }

    // snapshotFlow re-reads the layout on scroll and emits only when the Boolean changes, so
    // onLoadMore gets transitions, including false.
    LaunchedEffect(listState, onLoadMore) {
        // Emits whether the list is scrolled close to its last item.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
                val visibleCount = layoutInfo.visibleItemsInfo.size
                val itemsCount = layoutInfo.totalItemsCount
                // With 20 items and 5 visible, the threshold is 20 - 5 - 1 = 14, so a first
                // visible index of 14 or more reports true.
                listState.firstVisibleItemIndex >= (itemsCount - visibleCount - 1)
            } else {
                // An empty or not-yet-laid-out list never asks for more.
                false
            }
        }.collect { isLastItemVisible ->
            onLoadMore(isLastItemVisible)
        }
    }
}

@Composable
fun PageItem(i: Int, page: AddressInfoCellModel) {
    showBookingItem(
        modifier = Modifier
            .border(1.dp, MaterialTheme.colors.secondary, MaterialTheme.shapes.small)
            .background(MaterialTheme.colors.surface)
            .clickable {
                // Passes the item's position in the list; items without a callback ignore clicks.
                page.onItemSelected?.invoke(i)
            }
            .padding(
                start = AppDimens.dimen15,
                end = AppDimens.dimen26,
                top = AppDimens.dimen25,
                bottom = AppDimens.dimen24
            ),
        item = page
    )
}
