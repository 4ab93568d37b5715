/*
 * Starts the Sentry-backed crash reporter and returns Idle, ignoring whatever its init call
 * returns.
 */
package app.initializer

import app.sentry.Initializer as CrashReporter
import app.sentry.SentryInitializer
import result.ActionResult

class InitializeCrashReportingUseCase(
    crashReporter: SentryInitializer,
) : Initializer {

    private val crashReporter: CrashReporter = crashReporter

    override suspend fun init(): ActionResult {
        crashReporter.init()
        return ActionResult.Idle
    }
}
