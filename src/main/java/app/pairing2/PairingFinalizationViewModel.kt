/*
 * Drives a booking-finalization screen by exposing LiveData for the payment-method cell, fare,
 * dialogs and navigation, and by turning a Google Pay payment-method string into a booking
 * request. onResumed loads the stored payment method while none is held, sets it through
 * SetPaymentMethodUseCase and publishes a PaymentMethodItem, which the init mapping turns into the
 * displayed CellModel. requestGooglePayPaymentMethodFromIntent runs one job at a time that
 * resolves the token, sets it as the payment method and, when that returns Idle, calls
 * requestBooking. The BookingOutcome then picks a navigation event, a callback or an error dialog.
 * cleanStatusData resets the shared selection state on the dismiss, authorization and failure
 * paths.
 */
package app.pairing2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.LoaderVisibility
import com.belronex.passengerapp.presentation.base.PairPayOfferLoader
import com.belronex.passengerapp.presentation.base.trackAsync
import app.analytics.TrackAnalyticsEventUseCase
import app.daldevan.CurrentBookingAddressesUseCase
import app.dialog2.BookingRequestDialogError
import app.dialog2.ConfirmDismissDialogError
import app.dialog2.DialogError
import app.dialog2.GenericDialogErrorEvent
import app.driver.vehicle.DriverVehicleInfoViewModel
import app.fare.CurrentBookingFareSource
import app.payment.fetch.PaymentMethodFetcher
import app.payments.methods.PaymentMethodItem
import app.booking7.BookingOutcome
import app.ui.components.CellModel
import app.ui.components.IconModel
import booking.usecase.CreateBookingUseCase
import paymentmethod2.SetPaymentMethodUseCase
import paymentmethodui.cardLabelOrNull
import paymentmethodui.displayNameOrDefault
import paymentmethodui.missingDetailsError
import paymentmethodui.paymentMethodDescription
import fare2.FareFormatter
import result.ActionResult
import result.DataResult
import presentation.FareViewModel
import presentation.InlineErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen outcomes leave through the injected lambdas; onNavigateBack and onRetryPayment are
 * invoked inside coroutines on Dispatchers.Default rather than on the calling thread.
 */
class PairingFinalizationViewModel(
    application: Application,
    private val pairingRepository: BookingRepository,
    private val bookingAddressesSource: CurrentBookingAddressesUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val currentBookingFareSource: CurrentBookingFareSource,
    private val fareFormatter: FareFormatter,
    private val onNavigateBack: () -> Unit,
    private val paymentMethodProvider: PaymentMethodFetcher,
    private val paymentDetailsUseCase: SetPaymentMethodUseCase,
    private val onPairingDone: () -> Unit,
    private val requestBookingUseCase: CreateBookingUseCase,
    private val pairingCodeResolver: PaymentMethodGateway,
    private val configurationRepository: ConfigurationRepository,
    private val onPaymentSuccess: (String, String) -> Unit,
    private val onBookingFailed: suspend () -> Unit,
    private val onPaymentAbandoned: suspend () -> Unit,
    private val onRetryPayment: suspend () -> Unit,
) : BaseViewModel(application) {
    // region Values
    private val pairingDetails = MutableLiveData<PairingDriverDetails>()
    private val driverVehicleInfo = MutableLiveData<DriverVehicleInfoViewModel>()
    private val dialogEvent: MutableLiveData<Event<DialogError>> = MutableLiveData()
    private val paymentMethodText = MutableLiveData<String?>()
    private val summaryData: MutableLiveData<InlineErrorViewModel?> = MutableLiveData()
    private val paymentButtonLiveData = MutableLiveData<PaymentMethodItem?>()
    private val pairingStateLiveData = MutableLiveData<FareViewModel?>()
    private val paymentButtonViewData: LiveData<CellModel>
    private val navigationEvent2 = MutableLiveData<Event<PairingNavigation>>()
    /**
     * Null means either nothing was loaded yet or setting the fetched method did not return Idle;
     * onResumed refetches whenever it is null.
     */
    private var selectedPaymentMethod: PaymentMethod2? = null
    private val fareViewModel = FareViewModel()
    private var pickupAddress: DomainAddress? = null
    private var destinationAddress: DomainAddress? = null
    /**
     * Held outside LiveData so the PendingState branch can invoke the cell's click handler
     * directly; cleared together with the other selection fields.
     */
    private var paymentButtonModel: PaymentMethodItem? = null
    /**
     * Guards the Google Pay flow: non-null from launch until requestBooking returns or token
     * handling fails, and is cleared from inside the job itself.
     */
    private var activeRequest: Job? = null

    init {
        // A non-null item keeps its texts, with empty-string fallbacks, and gets the green tick
        // start icon, replacing the icon built in refreshPaymentMethod. Null, before the first
        // load or after cleanStatusData, yields an empty cell with the payment icon and no click
        // handler.
        paymentButtonViewData = paymentButtonLiveData.map { cell ->
            if (cell != null) {
                CellModel(
                    title = cell.cellModel?.title ?: "",
                    subtitle = cell.cellModel?.subtitle ?: "",
                    contentDescription = cell.cellModel?.contentDescription ?: "",
                    startIcon = IconModel(R.drawable.icon_badge_tick_green),
                    onClick = cell.cellModel?.onClick,
                    endIcon = IconModel(R.drawable.vector_dropdown_arrow)
                )
            } else {
                CellModel(
                    title = "",
                    subtitle = "",
                    contentDescription = "",
                    startIcon = IconModel(R.drawable.icon_full_payment),
                    onClick = null,
                    endIcon = IconModel(R.drawable.vector_dropdown_arrow)
                )
            }
        }
    }
    // endregion

    fun getPairingDetails(): LiveData<PairingDriverDetails> {
        return pairingDetails
    }

    fun getDriverVehicleInfo(): LiveData<DriverVehicleInfoViewModel> {
        return driverVehicleInfo
    }

    fun getDialogEvent(): LiveData<Event<DialogError>> {
        return dialogEvent
    }

    fun getPaymentMethodText(): LiveData<String?> {
        return paymentMethodText
    }

    fun getSummaryData(): LiveData<InlineErrorViewModel?> {
        return summaryData
    }

    fun getPairingStateLiveData(): LiveData<FareViewModel?> {
        return pairingStateLiveData
    }

    fun getPaymentMethodViewData(): LiveData<CellModel> {
        return paymentButtonViewData
    }

    fun getNavigationEvent(): LiveData<Event<PairingNavigation>> {
        return navigationEvent2
    }

    /**
     * The cancel handler is passed for both the second and the fourth slot of the dialog, so both
     * report CancelDismissDialogEvent.
     */
    override fun requestDismiss2() {
        dialogEvent.postValue(
            Event(
                ConfirmDismissDialogError(
                    ::onConfirmDismissDialog,
                    ::onCancelDismissDialog,
                    ::onConfirmDismissDialogShown,
                    ::onCancelDismissDialog
                )
            )
        )
    }

    private fun onConfirmDismissDialog() {
        // State is cleared synchronously before the back navigation is launched; the LiveData
        // resets arrive later because postValue is asynchronous.
        cleanStatusData()
        viewModelScope.launch(Dispatchers.Default) {
            onNavigateBack.invoke()
        }
    }

    private fun onCancelDismissDialog() {
        trackAsync(trackAnalyticsEventUseCase, CancelDismissDialogEvent)
    }

    private fun onConfirmDismissDialogShown() {
        trackAsync(trackAnalyticsEventUseCase, ConfirmDismissShownEvent)
    }

    /**
     * Plain fields are nulled at once, while the posted LiveData values reach observers on the
     * main thread afterwards. Because selectedPaymentMethod becomes null, the next onResumed
     * fetches the payment method again.
     */
    fun cleanStatusData() {
        paymentMethodText.postValue(null)
        summaryData.postValue(null)
        paymentButtonModel = null
        selectedPaymentMethod = null
        pickupAddress = null
        destinationAddress = null
        paymentButtonLiveData.postValue(null)
    }

    override fun onResumed() {
        trackAsync(trackAnalyticsEventUseCase, RefreshEvent)
        // After a successful set, resumes skip the fetch until cleanStatusData or a failed set
        // leaves the field null again.
        if (selectedPaymentMethod == null) {
            viewModelScope.launch(Dispatchers.Default) {
                refreshPaymentMethod()
            }
        }
    }



    private suspend fun refreshFareOffer() {
        when (val result = currentBookingFareSource.fetchFare()) {
            is DataResult.Success -> {
                val fareDetails = result.data
                fareViewModel.label = when (fareDetails.fareType) {
                    DomainFareType.FIXED -> getString(R.string.pair_pay_offer_fixed_fare)
                    DomainFareType.ESTIMATED -> getString(R.string.pair_pay_offer_estimated_fare)
                    DomainFareType.RANGE -> getString(R.string.pair_pay_offer_range_fare)
                }
                fareViewModel.estimatedFare = fareFormatter.formatFare(
                    fareDetails,
                    configurationRepository.getCurrencyCode(),
                ).text
                fareViewModel.isVisible = true
                fareViewModel.contentDescriptor = fareFormatter.formatFare(
                    fareDetails,
                    configurationRepository.getCurrencyCode(),
                ).contentDescription
                pairingStateLiveData.postValue(fareViewModel)
            }
            is DataResult.Error -> {
                fareViewModel.isVisible = false
                pairingStateLiveData.postValue(fareViewModel)
            }
        }
    }

    private suspend fun refreshPaymentMethod() {
        // Non-null only when the fetch succeeds and setPaymentMethod returns ActionResult.Idle; a
        // fetch error or any other ActionResult stores null.
        selectedPaymentMethod = when (val result = paymentMethodProvider.fetch()) {
            is DataResult.Success -> {
                val paymentMethod = result.data
                when (paymentDetailsUseCase.setPaymentMethod(paymentMethod)) {
                    is ActionResult.Idle -> paymentMethod
                    else -> null
                }
            }
            is DataResult.Error -> null
        }

        // The item is built even when no method is held: the title falls back to the
        // select-payment-method string, while subtitle, description and error text become null.
        val item = PaymentMethodItem(
            cellModel = CellModel(
                title = if (selectedPaymentMethod == null) {
                    getString(R.string.booking_screen_button_selectPaymentMethod)
                } else {
                    selectedPaymentMethod?.displayNameOrDefault(getApplication()) ?: ""
                },
                subtitle = selectedPaymentMethod?.cardLabelOrNull(getApplication()),
                startIcon = IconModel(selectedPaymentMethod.paymentMethodIconRes),
                contentDescription = selectedPaymentMethod?.paymentMethodDescription(getApplication()),
                onClick = ::onPaymentMethodSelected,
                errorText = selectedPaymentMethod?.missingDetailsError(getApplication()),
            ),
            drawable = getDrawable(selectedPaymentMethod.paymentMethodIconRes),
        )
        paymentButtonModel = item
        paymentButtonLiveData.postValue(item)
    }

    private fun onPaymentMethodSelected() {
        navigationEvent2.postValue(Event(PairingNavigation.GoToPaymentMethodSelector))
    }

    private suspend fun requestBooking() {
        // The loader covers only the booking call; clearing activeRequest afterwards lets
        // requestGooglePayPaymentMethodFromIntent accept the next token.
        loaderStateEvent.postValue(Event(PairPayOfferLoader.LOADING))
        val result = requestBookingUseCase.requestBooking(false)
        loaderStateEvent.postValue(Event(LoaderVisibility.HIDDEN))
        activeRequest = null
        when (result) {
            is BookingOutcome.AuthorizationRequired -> {
                navigationEvent2.postValue(Event(PairingNavigation.GoToPaymentAuthorization))
                val paymentMethodId = result.paymentMethodId
                cleanStatusData()
                onPaymentSuccess(
                    paymentMethodId,
                    result.clientSecret
                )
            }
            is BookingOutcome.BookingConfirmed -> {
                navigationEvent2.postValue(Event(PairingNavigation.GoToPaymentAuthorization))
                cleanStatusData()
                trackAsync(trackAnalyticsEventUseCase, BookingFailedEvent)
                onBookingFailed()
            }
            is BookingOutcome.PendingState -> {
                // Does nothing if paymentButtonModel was cleared or has no click handler, because
                // of the safe calls.
                paymentButtonModel?.cellModel?.onClick?.invoke()
            }
            is BookingOutcome.UnavailableState -> {
            }
            is BookingOutcome.NoCashAllowedError -> {
               // Same dialog shape as the TravelRulesError branch, except that the app name string
               // is passed where that branch passes null.
               unitEvent.postValue(
                   Event(
                       errorDialog(
                           error = result.error,
                           errorDialogConsumer = {
                               createErrorDialog(
                                   result.error?.message,
                                   getApplication(),
                                   getString(R.string.app_name),
                                   null,
                               )
                           },
                           DialogSpec.DEFAULT
                       )
                   )
               )
            }
            is BookingOutcome.ProcessingState -> {
            }
            is BookingOutcome.TravelRulesError -> {
                unitEvent.postValue(
                    Event(
                        errorDialog(
                            result.error,
                            {
                                createErrorDialog(
                                    result.error?.message,
                                    getApplication(),
                                    null,
                                    null,
                                )
                            },
                            DialogSpec.DEFAULT
                        )
                    )
                )
            }
            else -> {
                // Any other outcome shows the generic booking dialog; choosing its action runs
                // onBookingRequestError, which clears state and triggers onRetryPayment.
                val dialogError = BookingRequestDialogError(::onBookingRequestError)
                unitEvent.postValue(Event(dialogError))
                trackAsync(trackAnalyticsEventUseCase, BookingRequestFailedEvent)
            }
        }
    }

    private fun onBookingRequestError() {
        cleanStatusData()
        viewModelScope.launch(
            context = Dispatchers.Default
        ){
            onRetryPayment.invoke()
        }
    }

    fun requestGooglePayPaymentMethodFromIntent(paymentMethod: String?) {
        // A token arriving while activeRequest is set is dropped without feedback; activeRequest
        // is cleared when requestBooking returns or when resolving or setting the payment method
        // fails.
        if (activeRequest == null) {
            // A null token hides the loader and shows the generic error without starting a job, so
            // activeRequest stays null.
            if (paymentMethod == null) {
                loaderStateEvent.postValue(Event(LoaderVisibility.HIDDEN))
                unitEvent.postValue(Event(GenericDialogErrorEvent()))
            } else {
                // The loader is shown before launch and is hidden later by requestBooking or by a
                // failure branch in handleGooglePayToken.
                loaderStateEvent.postValue(Event(PairPayOfferLoader.LOADING))
                activeRequest = viewModelScope.launch {
                    handleGooglePayToken(paymentMethod)
                }
            }
        }
    }

    /**
     * Each failure branch clears activeRequest itself, because requestBooking, the only other
     * place that clears it, is not reached on those paths.
     */
    private suspend fun handleGooglePayToken(paymentMethod: String) {
        when (val result = pairingCodeResolver.resolvePaymentMethod(paymentMethod)) {
            is DataResult.Success -> {
                // Shadows the String parameter with the resolved payment method, which is then
                // passed to setPaymentMethod.
                val paymentMethod = result.data
                // The booking is requested only when setPaymentMethod returns ActionResult.Idle.
                when (paymentDetailsUseCase.setPaymentMethod(paymentMethod)) {
                    is ActionResult.Idle -> requestBooking()
                    else -> {
                        loaderStateEvent.postValue(Event(LoaderVisibility.HIDDEN))
                        activeRequest = null
                        unitEvent.postValue(Event(GenericDialogErrorEvent()))
                    }
                }
            }
            is DataResult.Error -> {
                // The loader shown before launch is hidden on this path.
                loaderStateEvent.postValue(Event(LoaderVisibility.HIDDEN))
                activeRequest = null
                unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }
}
