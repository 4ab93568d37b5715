package app.defaults

/** Supplier that always returns null. */
object NullResultSupplier : () -> Any? {
    /**
     * Returns null on every call and keeps no state between calls.
     */
    override fun invoke(): Any? {
        return null
    }
}
