package app.plugins

import model.ScopeSettings
import registry.PluginRegistry

/**
 * A session associated with a plugin.
 */
interface Navigator {
    /**
     * Executes a block with the plugin registry and the scope settings.
     */
    fun withState(lifecycle: Boolean, block: (PluginRegistry, ScopeSettings) -> Unit)

    /**
     * Dispatches a raw value to this session.
     */
    fun handle(plugin: Any?)

    /**
     * Returns the plugin of type [T] provided by this session.
     */
    fun <T : Plugin?> getProvider(): T?
}
