/*
 * Suspend invocable that rebuilds the edit view model's sections from the booking it was given.
 */
package app.booking6

import booking.Booking

internal class UpdateViasCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val booking: Booking
) {
    suspend operator fun invoke() {
        buildSections(viewModel, booking)
    }
}
