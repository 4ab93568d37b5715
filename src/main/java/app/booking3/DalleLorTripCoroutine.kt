package app.booking3

/**
 * Delegates to the use case, which decides itself whether any tip screen is due. Until the tip
 * screen's use case (app/dallelor/NavigateToDalleLorTripUseCaseImpl.kt) is in, there is none.
 */
internal suspend fun BookingViewModel.navigateDalleLorTripIfNeeded() {
    navigateToDalleLorTripUseCase?.gotoDalleLorTripIfNeeded()
}
