/*
 * Turns an index into mapper's result for that list element; an index outside the list throws.
 */
package app.fleet

internal class IndexedItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R =
        items[index]
            .let(mapper)
}
