package store

/** One of the booking's stored values (a later area's store), which the place-booking coordinator clears. */
interface StringListProvider<T> {
    fun reset()
}
