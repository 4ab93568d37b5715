package caltarix

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.date.BookingDateUseCase
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.extensions.getString
import app.flight.FlightInfo
import app.flight.FlightInfoSaver
import app.validation.StringValidator
import booking.BookingRepository
import bookingresult.BookingFetchResult
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepository
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

/**
 * The flight tracker form (airline, flight number, arrival time, terminal) of the booking's pickup:
 * it shows the booking's flight, and Save hands the flight to [flightInfoSaver], then closes.
 */
abstract class CaltaRixViewModel(
    application: Application,
    private val validator: StringValidator,
    private val bookingRepository: BookingRepository,
    private val bookingDateUseCase: BookingDateUseCase,
    val flightInfoSaver: FlightInfoSaver,
    configurationRepository: ConfigurationRepository,
    private val timePicker: suspend (ZonedDateTime) -> Any?,
    private val onDismissed: () -> Unit,
    private val onFlightInfoUpdated: () -> Unit = {},
) : BaseViewModel(application) {

    val airlineInput: MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    val flightNumberInput: MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    val arrivalTimeInput: MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    val terminalInput: MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    val toolbarLiveData = MutableLiveData<ToolbarModel>()
    val toolbarModel get() = toolbarLiveData
    val ctaButtonState = MutableLiveData(ButtonState(getString(R.string.generic_save), enabled = false, onClick = RequestSendRef(this)))
    val errorEvent get() = unitEvent
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

    /** The arrival time chosen, and the booking's pickup time that the picker starts from until one is. */
    var arrivalTime: ZonedDateTime? = null
    var pendingArrivalTime: ZonedDateTime? = null

    /** A skip is offered only where a flow hands the form a way to go on without a flight (none in the booking steps). */
    var skipCallback: (() -> Unit)? = null
    val skipAvailability = Availability { skipCallback != null }
    var subscriptionObservable: SubscriptionObserver? = null

    /** The booking's flight, and its pickup time. */
    val flightSource = Loader {
        when (val result = bookingRepository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> DataResult.Success(result.booking.flightInfo)
            is BookingFetchResult.CachedBooking -> DataResult.Success(result.booking.flightInfo)
            BookingFetchResult.BookingNotFound -> DataResult.Error()
        }
    }
    val arrivalSource = Loader { bookingDateUseCase.getBookingDate() }

    suspend fun arrivalTimePicker(initialTime: ZonedDateTime?): Any? = timePicker(initialTime ?: ZonedDateTime.now())

    fun setTitleText(text: String) = airlineInput.update(text)
    fun setSubtitleText(text: String) = flightNumberInput.update(text)
    fun setLabelText(text: String) = arrivalTimeInput.update(text)
    fun setSkipLabel(text: String) = terminalInput.update(text)

    private fun MutableState<CouponInputModel>.update(text: String) {
        value = value.copy(text = text, value = text)
    }

    /** The form's callbacks: each field's typing and clearing, the arrival time's picker. */
    fun setValue(text: String) = SetTitleLambda(this)(text)
    fun clearValue() = ClearTitleLambda(this)()
    fun setSubtitle(text: String) = SetValueLambda(this)(text)
    fun clearSubtitle() = ClearValueLambda(this)()
    fun clearSkipLabel() = ClearSkipLabelLambda(this)()
    fun requestArrivalTime() {
        showTimePicker()
        RequestArrivalTimeRef(this)()
    }

    /** Save is enabled once the airline and the flight number are given. */
    fun notifyChanged() {
        val complete = validator.validate(airlineInput.value.text) is DataResult.Success &&
            validator.validate(flightNumberInput.value.text) is DataResult.Success
        ctaButtonState.postValue(ctaButtonState.value?.copy(enabled = complete))
    }

    fun sendStart() {
        ctaButtonState.postValue(ctaButtonState.value?.copy(isLoading = true))
    }

    fun flightInfo() = FlightInfo(
        airline = airlineInput.value.text, flightNumber = flightNumberInput.value.text,
        arrival = arrivalTime, label = terminalInput.value.text,
    )

    fun requestSkip() {
        viewModelScope.launch(Dispatchers.Main) { performSkip() }
    }

    /** The flight was saved. */
    open fun onFinished() = onFlightInfoUpdated()

    /** The history's flight tracker tracks these. */
    open fun onCancel() = Unit
    open fun onRetry() = Unit
    open fun onDismiss() = Unit

    fun onCancelled() = requestDismiss()

    override fun requestDismiss() = onDismissed()

    open fun showAirlinePicker() = Unit
    open fun showTimePicker() = Unit
    open fun showTerminalPicker() = Unit

    fun interface Availability {
        fun isAvailable(): Boolean
    }

    fun interface SubscriptionObserver {
        fun observe(done: Boolean)
    }

    fun interface Loader<T> {
        suspend fun load(): DataResult<T>
    }
}
