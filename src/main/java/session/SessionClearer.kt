/*
 * Clears the session; the return type admits only Idle, never a failure.
 */
package session

import result.ActionResult

interface SessionClearer {
    fun clear(): ActionResult.Idle
}
