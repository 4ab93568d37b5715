/*
 * Contract for opening a URL and reporting the outcome as an ActionResult.
 */
package app.intent

import result.ActionResult

interface UrlLauncher {
    fun openUrl(url: String): ActionResult
}
