/*
 * Passes an optional custom cancellation message to the history coordinator's navigation to the
 * custom-reason confirmation.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class HistoryCustomReasonRef(private val target: HistoryCoordinatorImpl) :
    (String?) -> Unit {
    override fun invoke(message: String?) {
        target.goToHistoryConfirmationCustomCancellationReason(message)
    }
}
