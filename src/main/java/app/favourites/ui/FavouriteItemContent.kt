/*
 * Builds the per-index renderer for a lazy list, picking each FavouriteItem's row composable by
 * its type and flagging the final index.
 */
package app.favourites.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun favouriteItemContent(
    items: List<FavouriteItem>,
    onItemClick: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val isLastItem = index == items.size - 1
    when (val item = items[index]) {
        is FavouriteRowState -> FavouriteRowContainer(item, index, isLastItem, onItemClick)
        is AddFavouriteItem -> AddFavouriteRow(item, isLastItem)
        else -> Unit
    }
}
