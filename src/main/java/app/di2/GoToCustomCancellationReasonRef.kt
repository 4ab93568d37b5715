/*
 * Passes an optional reason, possibly null, to goToWaitingConfirmationCustomCancellationReason on
 * the coordinator cast to SearchScreen.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToCustomCancellationReasonRef(private val receiver: ElnoViaCoordinatorImpl) {
    operator fun invoke(reason: String?) = (receiver as SearchScreen).goToWaitingConfirmationCustomCancellationReason(reason)
}
