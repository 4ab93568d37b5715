package app.favourites.ui

/**
 * Click action that forwards the captured index to [onItemSelected].
 */
class ItemSelectAction(
    private val onItemSelected: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * Each row captures its own index, so one shared callback serves every row.
     */
    override fun invoke() { onItemSelected(index) }
}
