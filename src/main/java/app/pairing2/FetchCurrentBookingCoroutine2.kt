/*
 * Fetches the current booking and turns it into view model state. A found booking yields a dialog
 * state (street, fixed title, driver text) and a driver and vehicle info holder. A cached or
 * missing booking yields a one-shot error event whose primary action, FetchCurrentBookingLambda,
 * clears payment state and reruns this fetch on Dispatchers.Default, so every result is published
 * with postValue.
 */
package app.pairing2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.PropertyViewState
import app.dialog2.GenericDialogErrorEvent
import app.driver.vehicle.DriverVehicleInfoViewModel
import app.network.Event
import extensions.describe
import bookingresult.BookingFetchResult
import strings.getSpannable
import strings.getString

internal class FetchCurrentBookingCoroutine2(private val viewModel: PairingFinalizationViewModelImpl) {
    suspend operator fun invoke() {
        when (val result = viewModel.pairingRepository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                val booking = result.booking
                val course = booking.addressInfo?.street
                val title = viewModel.getString(R.string.pair_pay_offer_driver_card_paired_input)

                val driverInfo = booking.vehicle?.describe(viewModel.getApplication())
                // Without a driver name the plain vehicle description is shown
                val fullDriverInfo = if (driverInfo != null && booking.addressInfo?.name != null) {
                    // The name was just checked non-null, so its real length goes along with the
                    // formatted text and the 0 fallback is not reached here.
                    getSpannable(
                        booking.addressInfo?.name?.length ?: 0,
                        viewModel.getString(
                            R.string.pairing_full_driver_info_format,
                            booking.addressInfo?.name,
                            driverInfo
                        )
                    )
                } else {
                    // With a name but no vehicle description, for example name "Ann", this gives
                    // getSpannable(3, "Ann"); with no name it falls back to the plain description,
                    // which may itself be null.
                    booking.addressInfo?.name?.let { getSpannable(it.length, it) } ?: driverInfo
                }
                viewModel.dialogState.postValue(PairingDialogState(course, title, fullDriverInfo))

                // Each PropertyViewState carries the value and a flag that is true only for a
                // non-null, non-empty value, so a plate of "" gives false.
                val plate = PropertyViewState(booking.vehicle?.plate, !booking.vehicle?.plate.isNullOrEmpty())
                val registrationPlate = PropertyViewState(
                    booking.vehicle?.registrationPlate,
                    !booking.vehicle?.registrationPlate.isNullOrEmpty()
                )
                val driverId = PropertyViewState(booking.addressInfo?.driverId, !booking.addressInfo?.driverId.isNullOrEmpty())
                val reference = PropertyViewState(booking.vehicle?.reference, !booking.vehicle?.reference.isNullOrEmpty())
                viewModel.driverVehicleInfo.postValue(
                    DriverVehicleInfoViewModel(
                        reference = reference,
                        driverId = driverId,
                        plate = plate,
                        registrationPlate = registrationPlate
                    )
                )
            }

            is BookingFetchResult.CachedBooking,
            is BookingFetchResult.BookingNotFound -> {
                // A cached booking is handled like a missing one: an error dialog whose retry
                // refetches.
                viewModel.errorEvent.postValue(
                    Event(
                        GenericDialogErrorEvent(
                            primaryAction = FetchCurrentBookingLambda(viewModel)
                        )
                    )
                )
            }
        }
    }
}
