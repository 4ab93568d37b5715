/*
 * Composable body that re-invokes FavouriteListScaffold with captured header, footer and divider
 * flags, the add and item-selection callbacks, and the items list.
 */
package app.favourites.ui

class FavouritesListSections(
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val showDivider: Boolean,
    private val onAddClick: () -> Unit,
    private val onItemSelected: (Int) -> Unit,
    private val items: List<FavouriteItem>,
    private val changedFlags: Int,
) : (q0.j_2, Int) -> Unit {
    override fun invoke(composer: q0.j_2, changed: Int) {
        // The captured changedFlags always get bit 1 set before going to a10.c_2.A0. The changed
        // argument is ignored.
        FavouriteListScaffold(showHeader, showFooter, showDivider, onAddClick, onItemSelected, items, composer, a10.c_2.A0(changedFlags or 1))
    }
}
