package tracking

/** Told of each action that the place-booking coordinator handles. */
interface Tracker {
    fun track()
}
