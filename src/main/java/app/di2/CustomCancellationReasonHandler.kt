/*
 * Passes a reason text, which may be null, to goToDriverDetailsCustomCancellationReason and
 * discards any result.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class CustomCancellationReasonHandler(private val receiver: ElnoViaCoordinatorImpl) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        receiver.goToDriverDetailsCustomCancellationReason(p1)
    }
}
