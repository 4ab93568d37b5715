package offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking7.BookingOutcome
import app.deliveryorder.model.ButtonState
import app.network.Event
import app.offers.FleetModel
import app.offers.OfferCellModel
import app.payments.methods.PaymentMethodItem
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.VisibilityProvider
import components.BannerState
import components.OptionItem
import kotlinx.coroutines.Job
import vehicles.SizeMode

/**
 * Screen state for the offer view; every stream is nullable so observers must handle a null value
 * as an empty or cleared state.
 */
interface OfferViewModel : VisibilityProvider {
    val fleetItems: MutableLiveData<List<FleetModel>?>
    val offerListItem: MutableLiveData<OfferCellModel?>
    val paymentState: MutableLiveData<PaymentMethodItem>
    val dialogState: MutableLiveData<BannerState?>
    val headerState: MutableLiveData<ButtonState?>
    val options: LiveData<List<OptionItem>>

    fun refresh()

    /** How the sheet sizes itself: WRAP while the offers load and show, HIDDEN once the offer step is left. */
    var sizeMode: SizeMode

    /** One event each time the offer step asks to close (requestDismiss); the screen then gives the map back its default state. */
    val dismissEvents: LiveData<Event<OfferInstanceHolder>>

    /** One event each time the screen shows a snackbar (its message, as createSnackbar makes it, e.g. a failed payment lookup). */
    val snackbarEvents: LiveData<Event<String?>>

    /** The screen state's trigger (the Impl's screenStateTrigger): a mediator of the fleets, payment and offer load states that sets stateZeroVisible/stateTwoVisible while it is observed. */
    val refreshTrigger: LiveData<Unit>

    /** The duplicate booking the server reported when booking (BookingOutcome.DuplicateBookingError, its error's title and message; null error: a duplicated prebook); null when there is none to ask about. */
    val bookingLiveData: LiveData<BookingOutcome.DuplicateBookingError?>

    /** The Google Pay button's flags (shown, enabled, waiting on the Google Pay sheet); the screen clears the third when the user cancels that sheet. */
    val buttonState: MutableLiveData<Triple<Boolean, Boolean, Boolean>?>

    /** Google Pay's payment data (its JSON) came back: the payment method it gives becomes the booking's and the booking is sent (RequestGooglePayPaymentCoroutine; a failed lookup shows the generic error). */
    fun requestGooglePayPayment(paymentDataJson: String)

    /** A marker of the booking (pickup or destination) was tapped on the map: change that address (RequestAddressChangeCoroutine: onAddressFieldChanged(type, true)). */
    fun requestAddressChange(addressFieldType: AddressFieldType)

    /** The screen is shown again: loads the fleets again if the booking's pickup or destination changed meanwhile (loadFleetsIfNeeded). */
    fun onResumed()

    /** Yes on the server's duplicate booking question: the booking is sent again with the duplicate confirmed (bookingConfirmed). */
    fun forwardPaymentToSheet(state: BookingOutcome.DuplicateBookingError)

    /** No on the server's duplicate booking question: nothing is booked, the book button is enabled again. */
    fun forwardPaymentNoToSheet(state: BookingOutcome.DuplicateBookingError)

    /** Yes on the duplicated prebook question: the prebooking is sent again with the duplicate confirmed (bookingConfirmed). */
    fun forwardPaymentAltToSheet(state: BookingOutcome.DuplicateBookingError)

    /** No on the duplicated prebook question: nothing is booked, the book button is enabled again. */
    fun forwardPaymentNoAltToSheet(state: BookingOutcome.DuplicateBookingError)

    /** Loads the payment method, the fleets and their offers, the booking notes and the promo code (FetchPrimaryDataCoroutine); the job ends when they are loaded or failed. */
    fun fetchPrimaryData(): Job

    /** Loads the booking's prebook time (FetchDateCoroutine: the booking date, none on an error) into the screen. */
    fun fetchDate()

    /** Loads whether book now and prebook are on (FetchConfigCoroutine). */
    fun fetchConfig()

    /** Loads the fleets serving the booking's pickup and destination (FetchFleetsCoroutine, fetchFleets) and their offers, unless they are asked for already (loadFleetsIfNeeded). */
    fun requestFleets()
}
