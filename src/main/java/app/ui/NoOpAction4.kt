package app.ui

/**
 * Action that does nothing.
 */
public object NoOpAction4 : Function0<Unit> {
    /**
     * Used where a callback is required but no action should happen.
     */
    override fun invoke() {
        // Empty lambda - no operation
    }
}
