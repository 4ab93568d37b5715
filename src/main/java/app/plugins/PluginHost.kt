package app.plugins

import host.HostComponent
import host.Storage

/**
 * Registers plugins, subscribes listeners to them and provides sessions and shared storage.
 */
interface PluginHost : HostComponent {
    /**
     * Returns the shared storage.
     */
    fun getStorage(): Storage

    /**
     * Registers a new plugin in the host.
     */
    fun register(plugin: Plugin)

    /**
     * Unregisters a plugin by its name.
     */
    fun unregister(name: String)

    /**
     * Subscribes a listener to events of a specific plugin.
     */
    fun subscribe(name: String, listener: Listener?)

    /**
     * Retrieves the [Navigator] associated with a plugin.
     */
    fun getSession(name: String): Navigator?
}
