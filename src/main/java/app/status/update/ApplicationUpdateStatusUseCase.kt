/*
 * Declares a suspending update-state lookup with an optional millisecond timeout.
 */
package app.status.update

import app.update.AppUpdateState

interface ApplicationUpdateStatusUseCase {
    suspend operator fun invoke(timeoutMs: Long?): AppUpdateState?
}
