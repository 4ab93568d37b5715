/*
 * Suspend function that confirms rescheduling for a driver-not-found booking through the
 * coordinator.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class ReschedulingRef(private val target: ElnoViaCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        target.confirmReschedulingForDriverNotFoundBooking()
    }
}
