package app.payments.methods

class ItemAccessLambda(
    private val items: List<ListItemModel>,
) : (Int) -> Any? {

    // Content type of a list item; none is set, so every item gets null.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index even though the item itself is unused.
        items[index]
        return null
    }
}
