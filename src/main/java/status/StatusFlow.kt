package status

/** The latest value of a booking's status (its ETA), which the place-booking coordinator clears. */
interface StatusFlow<T> {
    fun clear()
}
