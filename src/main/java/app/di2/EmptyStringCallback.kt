package app.di2

/**
 * Shared string callback that discards every value, including empty strings.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(url: String) {
        // Intentionally ignores the value.
    }
}
