/*
 * Adds task finishing and a suspending action run to action handling.
 */
package app.navigation2

import app.intent.ActionHandler

interface NavigationFlow : ActionHandler {
    fun finishTask()
    suspend fun runSuspendAction()
}
