/*
 * Composable body that re-invokes FavouriteRowContainer with the captured row state, index,
 * selection and click callback. Unlike FavouriteRow, it has no skip check.
 */
package app.favourites.ui

class FavouriteRowWithAction(
    private val state: FavouriteRowState,
    private val index: Int,
    private val isSelected: Boolean,
    private val onItemSelected: (Int) -> Unit,
    private val changedFlags: Int,
) : (q0.j_2, Int) -> Unit {
    override fun invoke(composer: q0.j_2, changed: Int) {
        // The captured changedFlags always get bit 1 set before going through a10.c_2.A0.
        FavouriteRowContainer(state, index, isSelected, onItemSelected, composer, a10.c_2.A0(changedFlags or 1))
    }
}
