package bookingdetails

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking4.UpdateBookingUseCase
import app.booking7.BookingOutcome
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.flight.FlightInfoSaver
import app.extensions.getString
import app.format.PriceFormatter
import app.ui.components.IconModel
import appupdate.UpdateUseCase
import banners.BannerRepository
import booking.Booking2
import booking.BookingRepository
import bookingresult.BookingFetchResult
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import common.ViewModelExtensions
import configuration.ConfigurationRepository
import currency.CurrencyFormatter
import dates.DateRepository
import editnavigation.BackFromEditHandler
import editnavigation.GoToHistoryCancellation
import editnavigation.GoToSetDate
import editnavigation.GoToSetDestination
import editnavigation.GoToSetFlight
import editnavigation.GoToSetPickup
import editnavigation.GoToSetVehicle
import editnavigation.GoToSetVia
import editnavigation.PreBookingUpdatedHandler
import formatting.TimeFormatter
import history.HistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import passenger.PassengerRepository
import result.ActionResult
import paymentmethods.PaymentMethodsRepository
import prebooking.PrebookingRepository
import updates.BookingUpdateRepository
import user.FareFetcher

/**
 * The edit of a placed booking for later (the current booking, as the prebooking details hand it on): its date, pickup,
 * destination and flight; the pickup's row opens its search, which changes the current booking; Save sends the change to
 * the server ([UpdateBookingUseCase]: the changed request, then its confirmation), whose outcome goes out through
 * [event]; Cancel cancels the booking, then its reasons are asked; back leaves the edit. Subclasses track the taps.
 */
abstract class BookingDetailsViewModel(
    application: Application,
    private val timeFormatter: TimeFormatter,
    private val prebookingRepository: PrebookingRepository,
    private val updateBookingUseCase: UpdateBookingUseCase,
    dateRepository: DateRepository,
    fareFetcher: FareFetcher,
    bookingUpdateRepository: BookingUpdateRepository,
    bannerRepository: BannerRepository,
    flightInfoSaver: FlightInfoSaver,
    private val bookingSaver: BookingRepository,
    historyRepository: HistoryRepository,
    paymentMethodsRepository: PaymentMethodsRepository,
    configurationRepository: ConfigurationRepository,
    fareFormatter: CurrencyFormatter,
    viewModelExtensions: ViewModelExtensions,
    priceFormatter: PriceFormatter,
    private val goToSetDate: GoToSetDate,
    private val goToSetPickup: GoToSetPickup,
    private val goToSetDestination: GoToSetDestination,
    goToSetVia: GoToSetVia,
    private val goToSetFlight: GoToSetFlight,
    goToSetVehicle: GoToSetVehicle,
    private val goToHistoryCancellation: GoToHistoryCancellation,
    private val onPreBookingUpdated: PreBookingUpdatedHandler,
    private val onBackFromEdit: BackFromEditHandler,
    passengerRepository: PassengerRepository,
    updateUseCase: UpdateUseCase,
) : BaseViewModel(application) {

    private val outcomes = Channel<BookingOutcome>(Channel.BUFFERED)

    /** The outcome of each Save, for the screen's event collector (one collector takes each). */
    val event = outcomes.receiveAsFlow()

    val toolbarState = MutableLiveData(
        ToolbarModel(title = getString(R.string.prebook_edit_title), toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss))
    )
    val dateText = MutableLiveData<String>()
    val pickupText = MutableLiveData<String>()
    val destinationText = MutableLiveData<String?>()
    val flightText = MutableLiveData<String?>()
    val saveState = MutableLiveData(ButtonState(getString(R.string.prebook_save_cta), onClick = ::save))
    val cancelState = MutableLiveData(ButtonState(getString(R.string.preBookConfirmation_screen_button_cancel), onClick = ::cancel))
    val showError = MutableLiveData(false)

    abstract fun onBookingChanged()
    abstract fun onAddVia()
    abstract fun onSelectPickup()
    abstract fun onSelectDestination()
    abstract fun onAddFlight()
    abstract fun onVehicleSelected()
    abstract fun onConfirm()
    abstract fun onDiscard()

    /** Shows the current booking as it is now (each edit screen changes it). */
    fun loadBooking() {
        viewModelScope.launch(Dispatchers.IO) {
            val booking = (bookingSaver.getCurrentBooking() as? BookingFetchResult.CachedBooking)?.booking
            showError.postValue(booking == null)
            booking?.let(::show)
        }
    }

    private fun show(booking: Booking2) {
        dateText.postValue(booking.date?.let(timeFormatter::format2).orEmpty())
        pickupText.postValue(booking.pickupAddress?.description.orEmpty())
        destinationText.postValue(booking.dropoffAddress?.description)
        flightText.postValue(booking.flightInfo?.flightNumber)
    }

    /** The pickup search set the current booking's pickup. */
    fun onPickupAddressSet() = loadBooking()

    /** The date row opens the date and time sheet, whose date becomes the current booking's. */
    fun editDate() {
        onBookingChanged()
        goToSetDate()
    }

    /** The destination search set the current booking's destination. */
    fun onDestinationAddressSet() = loadBooking()

    fun editDestination() {
        onSelectDestination()
        goToSetDestination()
    }

    /** The flight tracker saved the current booking's flight. */
    fun onFlightInfoUpdated() = loadBooking()

    /** The flight row opens the flight tracker, whose flight becomes the current booking's. */
    fun editFlight() {
        onAddFlight()
        goToSetFlight()
    }

    fun editPickup() {
        onSelectPickup()
        goToSetPickup()
    }

    /** Sends the changed booking to the server; the collector then ends the edit, or tells that it failed. */
    private fun save() {
        onConfirm()
        saveState.value = saveState.value?.copy(isLoading = true, enabled = false)
        viewModelScope.launch(Dispatchers.IO) { outcomes.send(updateBookingUseCase.updateBooking()) }
    }

    /** Cancels the booking on the server, then asks the passenger why. */
    private fun cancel() {
        viewModelScope.launch(Dispatchers.IO) {
            val booking = (bookingSaver.getCurrentBooking() as? BookingFetchResult.CachedBooking)?.booking
            when (prebookingRepository.cancelBooking(booking?.id)) {
                is ActionResult.Idle -> goToHistoryCancellation()
                is ActionResult.Failure -> unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    /** What the event collector does with a Save's outcome. */
    suspend fun onUpdateOutcome(outcome: BookingOutcome) {
        saveState.postValue(saveState.value?.copy(isLoading = false, enabled = true))
        if (outcome is BookingOutcome.BookingConfirmed) onPreBookingUpdated() else unitEvent.postValue(Event(GenericDialogErrorEvent()))
    }

    override fun requestDismiss() {
        onDiscard()
        viewModelScope.launch { onBackFromEdit() }
    }
}
