package app.plugins

import commands.CommandRegistry
import model.PluginSettings

/**
 * A plugin that also provides settings and a command registry.
 */
interface ExtendedPlugin : Plugin {
    /**
     * Returns the plugin's settings.
     */
    fun getSettings(): PluginSettings?

    /**
     * Returns the plugin's command registry.
     */
    fun getRegistry(): CommandRegistry?
}
