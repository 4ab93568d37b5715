package booking

import app.booking7.BookingOutcome
import bookingdetails.BookingDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Takes the outcomes of a prebooking's edit ([BookingDetailsViewModel.event]) back to its view model. */
class PrebookingEventCollector(private val viewModel: BookingDetailsViewModel) : FlowCollector<BookingOutcome> {
    override suspend fun emit(value: BookingOutcome) = viewModel.onUpdateOutcome(value)
}

suspend fun Flow<BookingOutcome>.collectEvents(collector: PrebookingEventCollector) = collect(collector)
