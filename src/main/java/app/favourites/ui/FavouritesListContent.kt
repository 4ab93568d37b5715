/*
 * Composable body of the favourites list. It has no skip check of its own beyond the changed-flag
 * test, and wraps a FavouriteLazyListContent built from the items, the click callback and the
 * selected index inside a container.
 */
package app.favourites.ui

import app.theme.AppDimens

class FavouritesListContent(
    private val items: List<FavouriteItem>,
    private val onItemClick: (Int) -> Unit,
    private val selectedIndex: Int,
) : (q0.j_2, Int) -> Unit {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 11) == 2 && composer.u()) {
            composer.y()
            return
        }
        // The container's modifier is built from AppDimens.dimen21. The row content is
        // FavouriteLazyListContent, so selection and clicks are resolved there. The trailing 6 and
        // 254 are passed straight through.
        d0.b_2.b(
            androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.e_2.a_2.b, AppDimens.dimen21, 0.0f, 2),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            FavouriteLazyListContent(items, onItemClick, selectedIndex),
            composer,
            6,
            254,
        )
    }
}
