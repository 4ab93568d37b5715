/*
 * Suspending extension that just forwards to performBooking.
 */
package app.pairing2

internal suspend fun PairingFinalizationViewModelImpl.sendBookingRequest() {
    performBooking()
}
