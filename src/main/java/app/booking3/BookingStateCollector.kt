/*
 * Forwards booking states to the activity's bottom sheet. Null emissions are dropped, so
 * updateBottomSheet only receives non-null states.
 */
package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlinx.coroutines.flow.FlowCollector
import presentation.BookingUiState

internal class BookingStateCollector(
    private val activity: BookingActivity
) : FlowCollector<BookingUiState?> {
    override suspend fun emit(value: BookingUiState?) {
        value?.let(activity::updateBottomSheet)
    }
}
