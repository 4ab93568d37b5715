package app.initializer

import result.ActionResult

/**
 * Runs one startup step and reports its outcome as an ActionResult.
 */
interface Initializer {
    suspend fun init(): ActionResult

    /** The form the Application calls. */
    suspend fun run(): ActionResult = init()
}
