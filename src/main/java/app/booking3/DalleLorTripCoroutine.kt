/*
 * Does nothing when the use case is absent; otherwise delegates the check.
 */
package app.booking3

internal suspend fun BookingViewModel.navigateDalleLorTripIfNeeded() {
    navigateToDalleLorTripUseCase?.gotoDalleLorTripIfNeeded()
}
