package serialization

/**
 * A transformer for the given model defines the [transform] operation. This operation accepts an
 * instance of a model and returns an instance of a model after any necessary processing, or null.
 */
interface Transformer<T> {
    /**
     * Processes provided [event] and returns the processed [event].
     */
    fun transform(event: T): T?
}
