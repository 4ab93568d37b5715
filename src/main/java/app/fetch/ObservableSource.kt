package app.fetch

/**
 * A type of source that can observe real time
 * data changes
 *
 * @param T Generic data type
 */
interface ObservableSource<T> {

    /**
     * Receives a new value; null is allowed and passed through.
     */
    suspend fun observe(value: T?)
}
