/*
 * Turns the favourites list into LazyListScope content, with one lazy item per list entry.
 */
package app.favourites.ui

import androidx.compose.foundation.lazy.LazyListScope

fun favouriteLazyListContent(
    items: List<FavouriteItem>,
    onItemClick: (Int) -> Unit
): LazyListScope.() -> Unit = {
    this.items(items.size, itemContent = favouriteItemContent(items, onItemClick))
}
