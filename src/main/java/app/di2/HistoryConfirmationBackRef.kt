/*
 * Suspend function returning whatever onBackFromHistoryConfirmation yields, typed as Any?.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class HistoryConfirmationBackRef(private val target: HistoryCoordinatorImpl) :
    suspend () -> Any? {
    override suspend fun invoke() = target.onBackFromHistoryConfirmation()
}
