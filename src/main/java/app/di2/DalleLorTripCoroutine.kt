package app.di2

// Suspending callback that ignores the given text and does nothing.
class DalleLorTripCoroutine : suspend (String) -> Unit {
    /**
     * The text is ignored and nothing happens, so callers get no effect from it.
     */
    override suspend fun invoke(p1: String) = Unit
}
