/*
 * Wraps bookingCancelled as a suspend function of one string, which goes to the coordinator
 * unchanged.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class BookingCancelledRef(private val target: ElnoViaCoordinatorImpl) :
    suspend (String) -> Unit {
    override suspend fun invoke(p: String) {
        target.bookingCancelled(p)
    }
}
