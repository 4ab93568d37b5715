package ordering

/**
 * Comparator implementation that sorts elements naturally, e.g. only works for [Comparable]
 * types.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Fails at runtime if the elements are not mutually comparable.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
