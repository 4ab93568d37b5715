/*
 * Suspends on the view model's default-location fetch and returns its result.
 */
package app.booking3

suspend fun fetchDefaultLocationCoroutine(outerViewModel: BookingViewModel) = outerViewModel.fetchDefaultLocation()
