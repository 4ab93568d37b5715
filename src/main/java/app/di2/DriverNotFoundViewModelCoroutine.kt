package app.di2

/**
 * Suspend callback that completes at once without suspending or doing anything.
 */
class DriverNotFoundViewModelCoroutine : suspend () -> Unit {
    override suspend fun invoke() {
        // Intentionally does nothing.
    }
}
