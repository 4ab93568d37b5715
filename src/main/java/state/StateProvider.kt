package state

/** A value that is read each time it is asked for (the delivery chip's partner settings). */
interface StateProvider<T> {
    suspend fun get(): T
}
