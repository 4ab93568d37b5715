package app.plugins

import android.content.Context

/**
 * A named plugin that can be attached to a context and stopped.
 */
interface Plugin {
    /**
     * Returns the name of the plugin.
     */
    val name: String

    /**
     * Attaches the plugin to the given context.
     */
    fun attach(host: Context)

    /**
     * Executes cleanup logic when the plugin is stopped.
     */
    fun onStop()
}
