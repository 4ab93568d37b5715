/*
 * Builds the highlighted offer cell for the vehicle list. It finds the loaded offer whose id
 * matches the request, then fetches its fare, the session promotion and whether a booking date
 * exists. It posts one OfferCellModel to offerItemsLiveData. Failed lookups become null or false
 * instead of aborting, so the cell is still posted with whatever data arrived.
 */
package app.booking.vehiclelist

import android.app.Application
import app.common.ZenvaVelRequest
import result.DataResult
import app.format.formatFare
import app.format.formatPromotion
import app.offers.OfferCellModel
import app.util.fareDescription
import app.util.getString
import app.util.seatsText
import com.ralvirex.taxibooker.lataxis.newcastle.R
import presentation.PaymentPickerState

suspend fun VehicleListViewModel.addCurrentOffer(initialOffer: ZenvaVelRequest?) {
        val initial = initialOffer
        val detailed = offers?.firstOrNull { it.id == initial?.id }
        // Nothing is posted when offers is null or no loaded offer matches the id, so the
        // current-offer card keeps its previous value.
        if (detailed == null) return
        val fare = when (val fareResult = bookingRepository.getFare(detailed)) {
            is DataResult.Success -> fareResult.data
            is DataResult.Error -> null
        }
        val promotion = when (val promotionResult = sessionStore.getPromotion()) {
            is DataResult.Success -> promotionResult.data
            is DataResult.Error -> null
        }
        // Only whether the booking-date lookup succeeds matters here; the returned date itself is
        // ignored.
        val isScheduled = when (bookingDateUseCase.getBookingDate()) {
            is DataResult.Success -> true
            is DataResult.Error -> false
        }
        // postValue lets this suspend function publish from any thread; observers receive the
        // value on the main thread.
        offerItemsLiveData.postValue(
            OfferCellModel(
                id = detailed.id,
                name = detailed.name,
                seats = seatsText(detailed.seats, detailed.seats.toString()),
                costContentDescriptor = formatFare(fareFormatter, fare, currencyCode).contentDescription,
                eta = when (isScheduled) {
                    // Scheduled bookings show no ETA; immediate ones show the ETA label, or an
                    // empty string when eta is null.
                    true -> ""
                    false -> detailed.eta?.toString()?.let { eta ->
                        getString(R.string.offers_screen_label_eta, eta)
                    } ?: ""
                },
                fare = formatFare(fareFormatter, fare, currencyCode).text,
                fareDetails = fareDescription(getApplication<Application>(), fare),
                isWheelchairAccessible = PaymentPickerState.WHEELCHAIR == detailed.vehicleType,
                promotion = formatPromotion(this, priceFormatter, percentFormatter, promotion, true, currencyCode),
                isSurgeFare = detailed.isSurgeFare
            )
        )
        _fareInfo(0)
    }
