package app.booking6

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ButtonState
import app.extensions.getString
import app.format.DateTimeWithTimeFormatter
import app.pairing.intent.IntentLoader
import booking.Booking2
import calendar.CalendarEvent
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepository
import eligibility.EligibilityRequest
import fare2.FareFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PaymentPickerState
import result.ActionResult
import result.DataResult

/**
 * A prebooking's details (the history's upcoming booking): [loadBooking] fetches the booking, then its fare, and shows its
 * pickup, date, destination and fare with two buttons, add to calendar and edit; the toolbar's back leaves the screen.
 * Subclasses say where the booking and its fare come from and track the taps.
 */
abstract class PreBookingViewModel(
    application: Application,
    private val fareFormatter: FareFormatter,
    private val intentLoader: IntentLoader,
    private val configurationRepository: ConfigurationRepository,
    editPrebooking: () -> Unit,
    val addEventToCalendar: (CalendarEvent) -> ActionResult,
    private val onBack: suspend () -> Any?,
) : BaseViewModel(application) {

    private val dateFormatter = DateTimeWithTimeFormatter(application)

    /** The booking shown, once fetched. */
    var booking: Booking2? = null
    val prebooking: Booking2? get() = booking

    val showLoading = MutableLiveData(false)
    val showError = MutableLiveData(false)
    val showEmpty = MutableLiveData(false)
    val detailsState = MutableLiveData(PaymentPickerState())
    val leftButtonState = MutableLiveData<ButtonState>()
    val rightButtonState = MutableLiveData<ButtonState>()

    /** The edit works on the current booking: the booking shown becomes it first. */
    val navigateToEditPrebooking: () -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            booking?.let { intentLoader.loadIntent(it) }
            editPrebooking()
        }
    }

    abstract suspend fun fetchBooking(): DataResult<Booking2>

    abstract suspend fun fetchFare(): DataResult<EligibilityRequest>

    abstract fun trackEditPrebookingClick()

    abstract fun trackAddToCalendarClick()

    abstract fun trackBackClick()

    /** Fetches the booking and its fare and shows them; a booking the server doesn't give shows the error state. */
    fun loadBooking() {
        showLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = fetchBooking()
            val fetched = (result as? DataResult.Success)?.data
            booking = fetched
            if (fetched == null) {
                showError.postValue(true)
            } else {
                showError.postValue(false)
                val fare = (fetchFare() as? DataResult.Success)?.data
                detailsState.postValue(
                    PaymentPickerState(
                        date = fetched.date?.let(dateFormatter::format2).orEmpty(),
                        pickup = fetched.pickupAddress?.description.orEmpty(),
                        destination = fetched.dropoffAddress?.description,
                        fare = fare?.let { fareFormatter.formatFare(it, configurationRepository.getCurrencyCode()).label },
                    )
                )
                leftButtonState.postValue(ButtonState(getString(R.string.prebook_screen_button_addToCalendar), onClick = AddToCalendarAction(this@PreBookingViewModel)))
                rightButtonState.postValue(ButtonState(getString(R.string.edit), onClick = EditPrebookingAction(this@PreBookingViewModel)))
            }
            showLoading.postValue(false)
        }
    }

    /** Add to calendar's outcome, for subclasses that track it. */
    open fun trackAddToCalendarSuccess() {}

    open fun trackAddToCalendarFailure() {}

    override fun requestDismiss() {
        trackBackClick()
        viewModelScope.launch { onBack() }
    }
}
