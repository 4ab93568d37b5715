/*
 * Composable body that draws a single favourite row through FavouriteRowContent. It reuses the
 * state, index and selection it captured, and nothing is emitted when the composer allows
 * skipping.
 */
package app.favourites.ui

class FavouriteRow(
    private val state: FavouriteRowState,
    private val index: Int,
    private val isSelected: Boolean,
    private val changedFlags: Int,
) : (q0.j_2, Int) -> Unit {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 11) == 2 && composer.u()) {
            composer.y()
            return
        }
        // Only two bit ranges of changedFlags are kept (masks 896 and 112), and bit 8 is always
        // set. For example, changedFlags = 0 gives 8.
        FavouriteRowContent(state, index, isSelected, composer, changedFlags and 896 or (changedFlags and 112 or 8))
    }
}
