/*
 * Forwards the missing location permission case to the view model's handler.
 */
package app.booking3

internal fun missingLocationPermissionCoroutine(viewModel: BookingViewModel) {
    viewModel.missingLocationPermissionAction()
}
