package app.booking3

/**
 * Forwards the location-disabled case to the view model's handler.
 */
internal suspend fun locationDisabledCoroutine(viewModel: BookingViewModel) {
    viewModel.locationDisabledAction()
}
