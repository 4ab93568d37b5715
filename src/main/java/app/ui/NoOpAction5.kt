package app.ui

/**
 * A zero-argument callback that does nothing when it is invoked.
 */
class NoOpAction5 : Function0<Unit> {
    override operator fun invoke() {
    }
}
