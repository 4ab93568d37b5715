/*
 * Renders the favourites settings screen from a view model's LiveData. FavouriteListScreen
 * observes four LiveData values and passes plain values and view-model callbacks to
 * FavouriteListScaffold. FavouriteListScaffold puts a toolbar over a LazyColumn built by
 * favouriteLazyListContent. Each index renders either as FavouriteRowContainer wrapping
 * FavouriteRow, or as AddFavouriteRow. Clicks come back as callbacks, and the favourite-row ones
 * carry the list index.
 */
package app.favourites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import app.ui.components.IconModel
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.ui.ToolbarScaffold

@Composable
fun FavouriteListScreen(
    viewModel: FavouritesListViewModel
) {
    // The numbered view-model flags take their roles from where they end up. stateTwoVisible
    // drives the scaffold's loading state, stateZeroVisible whether content shows, and
    // stateOneVisible the empty state.
    val toolbarVisibleLiveData = viewModel.stateTwoVisible
    val dividerVisibleLiveData = viewModel.stateZeroVisible
    val footerVisibleLiveData = viewModel.stateOneVisible
    val favouriteLiveData = viewModel.items

    // Until each LiveData emits, these read false and an empty list, so the first composition
    // shows no rows.
    val toolbarVisible by toolbarVisibleLiveData.observeAsState(false)
    val dividerVisible by dividerVisibleLiveData.observeAsState(false)
    val footerVisible by footerVisibleLiveData.observeAsState(false)
    val favourites by favouriteLiveData.observeAsState(listOf())

    AppTheme {
        // onAddClicked is bound to requestDismiss, and it ends up as the toolbar's back-arrow
        // click.
        FavouriteListScaffold(
            isToolbarVisible = toolbarVisible,
            isDividerVisible = dividerVisible,
            isFooterVisible = footerVisible,
            onAddClicked = viewModel::requestDismiss,
            onItemSelected = viewModel::onFavouriteSelected,
            favourites = favourites
        )
    }
}

/**
 * Takes only plain values and callbacks. The three booleans pass straight through to
 * ToolbarScaffold as its loading, content and empty-state switches.
 */
@Composable
fun FavouriteListScaffold(
    isToolbarVisible: Boolean,
    isDividerVisible: Boolean,
    isFooterVisible: Boolean,
    onAddClicked: () -> Unit,
    onItemSelected: (Int) -> Unit,
    favourites: List<FavouriteItem>
) {
    ToolbarScaffold(
        toolbar = ToolbarModel(
            title = stringResource(id = R.string.favourites_settings_page_title),
            toolbarNavigationIconModel = IconModel(
                resourceId = R.drawable.ic_arrow_left,
                onClick = onAddClicked
            )
        ),
        isLoading = isToolbarVisible,
        showContent = isDividerVisible,
        backgroundColor = AppTheme.colors.colorSlot01,
        showEmptyState = isFooterVisible
    ) {
        // The list is captured when this content lambda is built. A new list from the view model
        // recomposes the scaffold and rebuilds the lambda with the new size.
        LazyColumn(content = favouriteLazyListContent(favourites, onItemSelected))
    }
}

/**
 * The index is the position in the full items list, so onItemSelected receives that position
 * rather than any identifier from the item.
 */
@Composable
fun FavouriteRowContainer(
    item: FavouriteRowState,
    index: Int,
    isLastItem: Boolean,
    onItemSelected: (Int) -> Unit
) {
    // The arguments are positional: an error-coloured background modifier, the action width, a
    // flag, the action content and then the row content. The flag is true only when
    // shouldClearFocus is exactly true, so null counts as false.
    SwipeableRow(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.error),
        SwipeActionWidth,
        item.shouldClearFocus == true,
        // Action revealed behind the row when it is swiped
        { Box(modifier = Modifier.fillMaxSize().clickable { onItemSelected(index) }) },
        {
            // The row body has its own click handler. A tap on the row calls
            // item.onReferenceClicked, while a tap on the action box calls onItemSelected.
            FavouriteRow(
                item = item,
                index = index,
                isLastItem = isLastItem
            )
        }
    )
}

@Composable
fun FavouriteRow(
    item: FavouriteRowState,
    index: Int,
    isLastItem: Boolean
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.colorSlot01)
            .fillMaxWidth()
            .clickable { item.onReferenceClicked(index) }
    ) {
        Spacer(modifier = Modifier.height(AppDimens.rowSpacing))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = rememberDrawablePainter(item.icon),
                contentDescription = item.name,
                modifier = Modifier.size(AppDimens.iconSize),
                tint = AppTheme.colors.text
            )
            Spacer(modifier = Modifier.width(AppDimens.rowSpacing))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weights split the width left after the icon and spacer 0.9 to 0.1. For
                    // example, 300dp gives the text 270dp and the chevron slot 30dp.
                    Column(modifier = Modifier.weight(0.9f)) {
                        Text(
                            text = item.name.orEmpty(),
                            color = AppTheme.colors.colorSlot02,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTextStyles.regular.body
                        )
                        Spacer(modifier = Modifier.height(AppDimens.smallPadding))
                        Text(
                            text = item.description.orEmpty(),
                            color = AppTheme.colors.secondaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTextStyles.regular.subtitle
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.iconSize)
                            .weight(0.1f),
                        tint = AppTheme.colors.chevronTint
                    )
                }
                Spacer(modifier = Modifier.height(AppDimens.rowSpacing))
                // The divider sits inside the text column, so it starts after the icon's indent.
                // With three items, only indices 0 and 1 draw one.
                if (!isLastItem) Divider()
            }
        }
    }
}

/**
 * Unlike favourite rows, this row has no swipe wrapper, and its click calls item.onClick without
 * an index.
 */
@Composable
fun AddFavouriteRow(
    item: AddFavouriteItem,
    isLastItem: Boolean
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.colorSlot01)
            .fillMaxWidth()
            .clickable { item.onClick() }
    ) {
        Spacer(modifier = Modifier.height(AppDimens.rowSpacing))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_plus_circle),
                contentDescription = item.title,
                modifier = Modifier.size(AppDimens.iconSize),
                tint = AppTheme.colors.text
            )
            Spacer(modifier = Modifier.width(AppDimens.rowSpacing))
            Text(
                text = item.title.orEmpty(),
                color = AppTheme.colors.colorSlot02,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.regular.body
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.rowSpacing))
        // Here the divider is a child of the outer column, so it spans the full row width instead
        // of being indented.
        if (!isLastItem) {
            Divider()
        }
    }
}
