/*
 * The single entry point through which screens receive UI actions, including null ones.
 */
package app.intent

import app.model2.UiAction

interface ActionHandler {
    suspend fun handleAction(action: UiAction?)
}
