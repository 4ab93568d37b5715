/*
 * Cancels a booking through the account repository; on Idle it restores the original booking and
 * refreshes fares, and on Failure it posts a generic error dialog event.
 */
package app.booking6

import result.ActionResult
import app.network.Event
import app.dialog2.GenericDialogErrorEvent

internal class CancelBookingJob(
    private val viewModel: EditPrebookingViewModel,
    private val bookingId: String,
) {
    suspend operator fun invoke() {
        when (val r = viewModel.accountRepository.cancelBooking(bookingId)) {
            is ActionResult.Idle -> {
                // Skipped when originalBooking is null, but onFareChange still runs.
                viewModel.originalBooking?.let { viewModel.bookingSaver.save(it) }
                viewModel.onFareChange()
            }

            is ActionResult.Failure -> viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            else -> Unit
        }
    }
}
