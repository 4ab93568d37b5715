package tips

// Click handler that does nothing
object NoOpAction : () -> Unit {
    /**
     * Stateless, so one shared instance works for any caller.
     */
    override fun invoke() {
    }
}
