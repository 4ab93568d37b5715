/*
 * Timer task that polls the booking status for the payment authorization view model and starts the
 * matching handler. A run may launch a fetch in viewModelScope; the status of the result picks a
 * step, and the fetched booking is stored as paymentDetails. pendingJob and bookingStatusJob keep
 * the guarded steps from starting twice.
 */
package paymentauthorization

import androidx.lifecycle.viewModelScope
import bookingresult.BookingFetchResult
import bookingmodel.BookingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class PaymentStatusPollingTask(private val viewModel: PaymentAuthorizationViewModel) : TimerTask() {

    override fun run() {
        val pendingJob = viewModel.pendingJob
        val bookingStatusJob = viewModel.bookingStatusJob

        // Reads as a || b || (c && d): a fetch starts when either job is still unset or both are
        // active. Example: pendingJob finished and bookingStatusJob active gives false || false ||
        // (false && true), so this tick does nothing.
        if (pendingJob == null || bookingStatusJob == null || pendingJob.isActive && bookingStatusJob.isActive) {
            // The timer thread only launches the coroutine; the fetch and the view model updates
            // happen in viewModelScope.
            viewModel.viewModelScope.launch {
                viewModel.bookingStatusUseCase.fetchTip().also { bookingFetchResult ->
                    if (bookingFetchResult is BookingFetchResult.CachedBooking) {
                        when (bookingFetchResult.booking.status) {
                            BookingStatus.BOOKED -> {
                                // BOOKED and SECOND_AUTHORIZATION_REQUIRED share pendingJob, so
                                // whichever sets it first keeps the other from launching.
                                if (viewModel.pendingJob == null) {
                                    viewModel.pendingJob = viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                                            viewModel.handleBookingStatusStep1()
                                        }
                                }
                            }

                            BookingStatus.ALLOCATED -> {
                                if (viewModel.bookingStatusJob == null) {
                                    val job = viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                                            viewModel.handleBookingStatusStep2()
                                        }
                                    viewModel.bookingStatusJob = job
                                    // The handler is attached after the field is set, so the
                                    // stored job is already this one when it runs.
                                    job.invokeOnCompletion(ClearBookingStatusJobHandler(viewModel))
                                }
                            }

                            BookingStatus.POB, BookingStatus.CANCELLED -> {
                                // No job guard here: each tick that sees POB or CANCELLED launches
                                // handleBookingStatusStep4 again.
                                viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                                    viewModel.handleBookingStatusStep4()
                                }
                            }

                            BookingStatus.SECOND_AUTHORIZATION_REQUIRED -> {
                                viewModel.secondAuthorizationRequired = true
                                if (viewModel.pendingJob == null) {
                                    viewModel.pendingJob = viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                                            viewModel.handleSecondAuthorizationRequired()
                                        }
                                }
                            }
                            
                            else -> viewModel.showGenericError()
                        }
                        // Set after the when, so every cached status, unexpected ones included,
                        // updates paymentDetails.
                        viewModel.paymentDetails = bookingFetchResult.booking
                    } else if (bookingFetchResult is BookingFetchResult.FoundBooking) {
                        viewModel.showGenericError()
                        viewModel.paymentDetails = null
                    }
                }
            }
        }
    }
}
