/*
 * Rebuilds the view model's sections from the given Booking2, then saves that same booking through
 * bookingSaver.
 */
package app.booking6

import booking.Booking2

internal class RemoveViaJob(
    private val viewModel: EditPrebookingViewModel,
    private val via: Booking2,
) {
    suspend operator fun invoke() {
        viewModel.buildSections(via)
        viewModel.bookingSaver.save(via)
    }
}
