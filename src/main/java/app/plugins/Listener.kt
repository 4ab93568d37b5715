package app.plugins

/**
 * Receives events subscribed to through a [PluginHost].
 */
interface Listener {
    /**
     * Called when an event is received.
     */
    fun onEvent(raw: Any?)
}
