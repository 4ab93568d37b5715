package ordering

/**
 * Comparator implementation that sorts elements reverse-naturally, e.g. only works for [Comparable]
 * types.
 */
internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Swaps the arguments so the order is the reverse of natural order.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Reversing returns the shared natural singleton instead of a new wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
