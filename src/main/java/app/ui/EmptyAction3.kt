package app.ui

// Action that does nothing.
object EmptyAction3 : () -> Unit {
    /**
     * Usable wherever a non-null action is required but nothing should happen.
     */
    override fun invoke() = Unit
}
