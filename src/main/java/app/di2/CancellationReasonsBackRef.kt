/*
 * Suspend function handing the back step from cancellation reasons to the history coordinator.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class CancellationReasonsBackRef(private val target: HistoryCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        target.onBackFromCancellationReasons()
    }
}
