package app.pelretec

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dialog2.GenericDialogErrorEvent
import app.format.PercentageFormatter
import app.format.PriceFormatter
import app.intent.FlowLauncher
import app.network.Event
import app.pelretec.loadDalleLorTrip as loadTrip
import app.dallelor.ProcessTipPaymentUseCase
import app.tip2.FetchTipValuesUseCase
import booking.Booking2
import booking.BookingRemoteSourceImpl
import bookingresult.BookingFetchResult
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import errors.AppError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monetary.MonetaryAmountType
import payment.PaymentMethod
import payment.PaymentSheetResult
import paymentmethod.PaymentMethodFormatter
import result.DataResult
import wn.FareEstimator
import java.time.format.DateTimeFormatter
import java.util.Locale
import booking.repository.BookingRepository as PlacedBookings

/** Where the screen is in tipping: choosing a tip, confirming it, or thanked once it is paid. */
enum class TipState { SELECT_TIP, CONFIRM_TIP, THANK_YOU }

/** Whether the tip options are amounts of money or percentages of the fare. */
enum class TipMode { SPECIFIC, PERCENT }

/** The payment methods that can't pay a tip: those a booking can no longer be paid with. */
class PaymentMethodValidator {
    fun isUnsupported(method: PaymentMethod): Boolean = !method.canUseForBooking
}

/**
 * The screen after the ride (DalleLorTripFragment): the finished ride's summary (its prices, paid with its card) and,
 * where the settings and its payment allow, a tip for the driver, which is paid on the server once confirmed; then
 * the ride tracking ends.
 */
class DalleLorTripViewModel(
    application: Application,
    private val bookings: BookingRemoteSourceImpl,
    private val server: PlacedBookings,
    val configurationRepository: ConfigurationRepository,
    val processTipPaymentUseCase: ProcessTipPaymentUseCase,
    val priceFormatter: PriceFormatter,
    val paymentNameResolver: PaymentMethodFormatter,
    val tipOptionsMapper: FareEstimator,
    private val tipValues: FetchTipValuesUseCase,
    val navigator: FlowLauncher,
    private val end: suspend () -> Unit,
) : BaseViewModel(application) {

    val _uiState = MutableStateFlow(DalleLorTripScreenState())
    val uiStateFlow: MutableStateFlow<DalleLorTripScreenState> get() = _uiState
    val uiState: StateFlow<DalleLorTripScreenState> get() = _uiState

    var booking: Booking2? = null
    var isTipAllowed = false
    var currencyCode = ""
    var tipsList: List<Tip> = emptyList()
    var selectedTip: Tip? = null
    var selectedAmount = 0.0
    var customTipAmount: Double? = null
    var tipMode = TipMode.SPECIFIC
    var tipType = MonetaryAmountType.CURRENCY
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault())
    val paymentMethodValidator = PaymentMethodValidator()

    fun setLoading(loading: Boolean) = _uiState.update { it.copy(isLoading = loading) }

    /** Loads the ride [bookingId], or the current booking where none is given. */
    fun loadDalleLorTrip(bookingId: String?) {
        viewModelScope.launch { loadTrip(bookingId) }
    }

    /** The current booking as the server has it now (its prices), with what only the app knows of it. */
    suspend fun fetchBooking(): DataResult<Booking2> {
        val current = (bookings.getCurrentBooking() as? BookingFetchResult.CachedBooking)?.booking
            ?: return DataResult.Error(AppError("No finished ride to show"))
        return fromServer(current.id!!, current)
    }

    suspend fun fetchCurrentBooking() = fetchCurrentBookingSuspendLambda()

    fun requestBooking(bookingId: String) {
        viewModelScope.launch {
            val current = (bookings.getCurrentBooking() as? BookingFetchResult.CachedBooking)?.booking?.takeIf { it.id == bookingId }
            when (val result = fromServer(bookingId, current)) {
                is DataResult.Success -> handleBookingSuccess(result)
                is DataResult.Error -> requestDismiss2()
            }
        }
    }

    private suspend fun fromServer(bookingId: String, known: Booking2?): DataResult<Booking2> =
        when (val result = server.getBookingById(bookingId, Locale.getDefault().language)) {
            is DataResult.Success -> DataResult.Success(
                result.data.copy(paymentMethod = known?.paymentMethod, tip = result.data.tip ?: known?.tip, driver = result.data.driver ?: known?.driver)
            )
            is DataResult.Error -> result
        }

    /**
     * The ride is known: its tips are of its tip's kind, in the settings' currency, the options those of the current
     * booking's tip (none where they can't be had).
     */
    suspend fun handleBookingSuccess(result: DataResult.Success<Booking2>) {
        booking = result.data
        currencyCode = configurationRepository.getCurrencyCode()
        tipType = result.data.tip?.amount?.type ?: MonetaryAmountType.CURRENCY
        tipMode = if (tipType == MonetaryAmountType.PERCENTAGE) TipMode.PERCENT else TipMode.SPECIFIC
        tipsList = (tipValues.fetchTips() as? DataResult.Success)?.data.orEmpty().map { option ->
            val amount = option.amount.amountAsType ?: 0.0
            val label = if (option.amount.type == MonetaryAmountType.PERCENTAGE) PercentageFormatter(getApplication()).format(amount.toInt())
                else priceFormatter.format(amount, currencyCode)
            Tip(amount, label, false)
        }
        updateScreen(false)
    }

    override fun requestDismiss2() = onDismissClick()

    fun onTipSelected(tip: Tip) {
        TipSelectedHandler(this)(tip)
        viewModelScope.launch { updateScreen(false) }
    }

    /** The chosen amount is what the driver gets: it shows, and a tip of more than nothing can be sent. */
    fun refreshTipLabel(amount: Double) {
        _uiState.update { it.copy(currentTipAmount = priceFormatter.format(amount, currencyCode), isSendTipButtonEnabled = amount > 0) }
    }

    fun setCustomTipVisible(override: Boolean) {
        if (!override) customTipAmount = null
    }

    fun onCustomTipEntered(amount: String) {
        selectedTip = null
        customTipAmount = amount.toDoubleOrNull()
        selectedAmount = customTipAmount ?: 0.0
        tipsList = tipsList.map { it.withSelected(false) }
        refreshTipLabel(selectedAmount)
    }

    fun onSendTipClick() = ConfirmTipAction(this)()

    /** Pays the confirmed tip with the ride's payment method. */
    suspend fun captureTip() {
        if (customTipAmount == null && tipMode == TipMode.SPECIFIC) customTipAmount = selectedAmount
        processTipPayment()
    }

    fun onTipPaymentError(error: AppError?) {
        _uiState.update { it.copy(isLoadingCapturingTip = false) }
        unitEvent.postValue(Event(GenericDialogErrorEvent()))
    }

    /** The wallet's payment sheet gave its result: the tip is paid with it. */
    fun handleGooglePayResult(json: String) {
        viewModelScope.launch {
            when (val result = processTipPaymentUseCase.retryPayment(PaymentSheetResult(json))) {
                is DataResult.Success -> _uiState.update { it.copy(tipState = TipState.THANK_YOU, isLoadingCapturingTip = false) }
                is DataResult.Error -> onTipPaymentError(result.error)
            }
        }
    }

    fun onPaused() {}

    fun onBackClick() = onDismissClick()

    fun onDoneClick() = onDismissClick()

    /** Leaves the screen: the ride tracking ends. */
    fun onDismissClick() {
        viewModelScope.launch { end() }
    }
}
