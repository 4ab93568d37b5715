/*
 * Adds a showMessage callback that takes a plain string on top of ActionHandler.
 */
package app.listener

import app.intent.ActionHandler

interface PushMessageListener : ActionHandler {
    fun showMessage(message: String)
}
