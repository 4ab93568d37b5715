package serialization

/**
 * A transformer which just returns provided model as is.
 */
class IdentityTransformer<T> : Transformer<T> {
    override fun transform(event: T): T {
        return event
    }

    /**
     * Holds no state, so any two instances are equal; hashCode stays constant to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is IdentityTransformer<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
