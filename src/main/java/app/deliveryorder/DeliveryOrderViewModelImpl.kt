/*
 * Drives a delivery order form: it fills the pickup and destination fields, an order id and a name
 * field, a payment row that may carry a fare text, and a schedule row, and publishes each through
 * LiveData or Compose state exposed by the contract. An address change fetches and saves an offer
 * once both addresses are known, then reloads the whole form through loadForm. The confirm button
 * starts submitOrder as a single tracked job, which saves the name and order id, requests the
 * booking and maps each outcome to a redirect, a confirmation, analytics or a dialog. Dismissing,
 * a payment redirect and a confirmed booking all clear addresses, payment and fare through reset.
 */
package app.deliveryorder

import analytics.DeliveryCreated
import analytics.DeliveryCreationFailed
import analytics.DeliveryFormViewed
import analytics.ScheduledDeliveryCreated
import analytics.ScheduledDeliveryCreationFailed
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.booking.date.BookingDateUseCase
import app.booking7.BookingOutcome
import app.daldevan.BookingAddressesSource
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.GenericDialogErrorEvent
import app.fare.CurrentBookingFareSource
import app.format.ZonedDateFormatter
import app.offers.fetch.FetchAndSaveOfferUseCase
import app.offers.result.FetchOfferResult
import app.dialog2.DeliveryUnavailableEvent
import app.dialog2.NoCoverageNativeError
import app.payment.fetch.PaymentMethodFetcher
import app.payments.methods.PaymentMethodItem
import app.ui.components.CellModel
import app.ui.components.IconModel
import app.user.FetchUserNameUseCase
import booking.usecase.CreateBookingUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import configuration.ConfigurationRepository
import alrovan.SaveCurrentDeliveryInfoUseCase
import bookingmodel.DeliveryInfo
import eligibility.EligibilityType
import fare2.FareFormatter
import paymentgateway.PaymentMethodGateway
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payment.PaymentMethod2
import app.common.displayText
import paymentdisplay.paymentSubtitle
import paymentmethod2.SetPaymentMethodUseCase
import resources.DialogIcon
import resources.paymentIconRes
import app.extensions.getString
import result.ActionResult
import result.DataResult
import app.network.Event
import app.network.safeLet
import utils.handleError
import utils.toDialog

/**
 * The callbacks passed in are the only way out of this class for navigation: address editing,
 * payment editing, date selection, payment redirect, confirmation and dismissal are each forwarded
 * to the matching lambda.
 */
class DeliveryOrderViewModelImpl(
    application: Application,
    private val bookingRepository: FetchAndSaveOfferUseCase,
    private val addressesProvider: BookingAddressesSource,
    private val nameProvider: FetchUserNameUseCase,
    private val fareProvider: CurrentBookingFareSource?,
    private val paymentMethodProvider: PaymentMethodFetcher,
    private val paymentInfoUpdater: SetPaymentMethodUseCase,
    private val bookingDetailsRepository: SaveCurrentDeliveryInfoUseCase,
    private val orderSubmitter: CreateBookingUseCase?,
    private val tripStatusTracker: PaymentMethodGateway?,
    internal val scheduleTimeProvider: BookingDateUseCase,
    private val featureToggles: ConfigurationRepository,
    private val navigator: TrackAnalyticsEventUseCase,
    private val fareFormatter: FareFormatter,
    private val dateFormatter: ZonedDateFormatter,
    private val editPickupAddressCallback: () -> Unit,
    private val editDeliveryAddressCallback: () -> Unit,
    internal val onDismissRequest: () -> Unit,
    private val onPaymentRedirect: (paymentMethodId: String?, clientSecret: String?) -> Unit,
    private val onConfirm: suspend () -> Unit,
    internal val onDateSelectorRequest: () -> Unit,
    private val onDismissConfirmed: suspend () -> Unit,
) : BaseViewModel(application), DeliveryOrderViewContract {

    private val headerLiveData = MutableLiveData<ToolbarModel>()
    /**
     * Holds the submitOrder coroutine while it runs, so requestCreateDelivery can turn away a
     * second tap.
     */
    private var pendingJob: Job? = null
    internal var pickupAddress: DomainAddress? = null
    internal var destinationAddress: DomainAddress? = null
    internal var paymentMethod: PaymentMethod2? = null
    /**
     * Last payment row built by buildFormState; submitOrder reads its click handler when the
     * booking is still pending.
     */
    private var paymentMethodItem: PaymentMethodItem? = null
    /**
     * Set only by updateDates; it picks the scheduled or plain variant of the created and failed
     * analytics events.
     */
    private var scheduledTime: ZonedDateTime? = null
    private var pickupForm = mutableStateOf(CouponInputModel())
    private var destinationForm = mutableStateOf(CouponInputModel())
    private val orderIdForm = mutableStateOf(CouponInputModel())
    private val nameForm = mutableStateOf(CouponInputModel())
    private val paymentMethodLiveData = MutableLiveData<PaymentMethodItem?>()
    private val fareLiveData = MutableLiveData<DeliveryScheduleModel>()
    private val submitButtonLiveData = MutableLiveData<ButtonState?>()
    private val eventLiveData = MutableLiveData<Event<InstanceHolder>>()
    /**
     * Fare label built by updateFare, used by buildFormState as the payment row title; null means
     * the method's own text is shown.
     */
    private var fareText: String? = null

    /**
     * These overrides only republish the private holders under the contract's names, for example
     * formState carries the payment row and deliveryAddressState the schedule model.
     */
    override val formState: MutableLiveData<PaymentMethodItem?> get() = paymentMethodLiveData
    override val dateState: MutableLiveData<ToolbarModel> get() = headerLiveData
    override val orderState: MutableLiveData<ButtonState?> get() = submitButtonLiveData
    override val deliveryAddressState: MutableLiveData<DeliveryScheduleModel> get() = fareLiveData
    override val createAction: MutableState<CouponInputModel> get() = orderIdForm
    override val dismissAction: MutableState<CouponInputModel> get() = nameForm
    override val pickupFieldState: MutableState<CouponInputModel> get() = destinationForm
    override val dropoffFieldState: MutableState<CouponInputModel> get() = pickupForm

    init {
        // The toolbar's back icon goes through requestDismiss, so it also clears the form.
        headerLiveData.value = ToolbarModel(
            title = getString(R.string.delivery_form_title),
            toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = this::requestDismiss),
        )
        // The button starts without a loading flag; submitOrder later copies this state to toggle
        // isLoading.
        submitButtonLiveData.value = ButtonState(
            text = getString(R.string.delivery_form_confirmation_link),
            onClick = this::requestCreateDelivery,
        )
    }

    override fun requestDismiss() {
        // reset runs synchronously on the calling thread, before onDismissConfirmed is launched on
        // the IO dispatcher.
        reset()
        viewModelScope.launch(Dispatchers.IO) { onDismissConfirmed() }
    }

    private fun reset() {
        // The order id, the name and scheduledTime are not touched here, so they survive a reset.
        paymentMethodItem = null
        pickupAddress = null
        destinationAddress = null
        paymentMethod = null
        fareText = null
        pickupForm.value = CouponInputModel()
        destinationForm.value = CouponInputModel()
        // Posting null clears the payment row for observers. The address fields are emptied in
        // place, so observers of the existing state holders see the change.
        paymentMethodLiveData.postValue(null)
    }

    internal suspend fun updateFare() {
        val pickupCopy = pickupAddress
        val destinationCopy = destinationAddress
        // safeLet receives both addresses and the block ignores their values, so the addresses act
        // only as its condition.
        safeLet(pickupCopy, destinationCopy) { _, _ ->
            fareText = when (val result = fareProvider?.fetchFare()) {
                is DataResult.Success -> buildString {
                    val data = result.data
                    // The fare type picks the prefix; for example a FIXED fare yields the
                    // fixed-fare string, a space, then the label that fareFormatter builds with
                    // the configured currency code.
                    append(when (data.type) {
                        EligibilityType.FIXED -> this@DeliveryOrderViewModelImpl.getString(R.string.delivery_form_fixed_fare)
                        EligibilityType.ESTIMATE -> this@DeliveryOrderViewModelImpl.getString(R.string.delivery_form_estimated_fare)
                        EligibilityType.RANGE -> this@DeliveryOrderViewModelImpl.getString(R.string.delivery_form_range_fare)
                    })
                    append(' ')
                    append(fareFormatter.formatFare(fare = data, currencyCode = featureToggles.getCurrencyCode()).label)
                }
                else -> null
            }
        }
        // buildFormState runs whether or not the block ran, so a fareText left from an earlier
        // call is still used in that case.
        buildFormState()
    }

    private fun buildFormState() {
        val selectedPaymentMethod = paymentMethod
        // With no payment method the title is the select-payment prompt; with a method and a fare,
        // the fare text; with a method and no fare, the method's display text, or an empty string
        // when that is null.
        val title =
            if (selectedPaymentMethod == null) getString(R.string.booking_screen_button_selectPaymentMethod)
            else fareText ?: selectedPaymentMethod.displayText(getApplication<Application>(), false) ?: ""
        // When the fare is the title, the method's display text is kept as the content description
        // so it is not lost.
        paymentMethodItem = PaymentMethodItem(
            cellModel = CellModel(
                title = title,
                contentDescription = if (fareText != null && selectedPaymentMethod != null) selectedPaymentMethod.displayText(getApplication<Application>(), false) else null,
                startIcon = IconModel(paymentIconRes(selectedPaymentMethod)),
                subtitle = selectedPaymentMethod?.paymentSubtitle(getApplication<Application>()),
                onClick = this::requestEditPayment,
            ),
        )
        // postValue is used because callers run on the IO dispatcher.
        paymentMethodLiveData.postValue(paymentMethodItem)
    }

    private suspend fun updateName() {
        val currentName = nameForm.value.text
        // A name already typed or fetched is kept, so loadForm can be called repeatedly without
        // overwriting the user's input.
        if (currentName.isNullOrEmpty().not()) return
        val result = nameProvider.fetchUserName()
        // On a failed fetch nameForm keeps its previous value, so the field may stay without title
        // or hint.
        if (result is DataResult.Success) nameForm.value =
            CouponInputModel(
                title = getString(R.string.delivery_form_name_title),
                text = result.data,
                hint = getString(R.string.delivery_form_name_input),
                onTextChange = { name, _ -> applyNameInput(name) },
                onBackButtonClicked = { applyNameInput("") },
            )
    }

    /** The delivery address search set the delivery address: as [onPrebookingTimeUpdated]. */
    fun onDeliveryAddressSet() {
        // Runs on the IO dispatcher because onPrebookingTimeUpdated suspends on address and offer
        // fetches.
        viewModelScope.launch(Dispatchers.IO) { onPrebookingTimeUpdated() }
    }

    /**
     * An address search set an address: the form shows it and, once both addresses are set, the delivery's offer is
     * fetched and saved on the booking, then the form loads again (with its fare); a trip that no fleet serves shows
     * the coverage error, a failed fetch the delivery error; dismissing either ends the wait.
     */
    suspend fun onPrebookingTimeUpdated() {
        updateAddress()
        safeLet(pickupAddress, destinationAddress) { _, _ ->
            updateVisibility(2)
            // updateVisibility is called with 2 before the fetch and with 0 after a saved offer or
            // when an error dialog is dismissed.
            when (bookingRepository.fetchAndSaveOffer()) {
                is FetchOfferResult.Saved -> {
                    // loadForm(true) reads the addresses again and also rebuilds the fare, since
                    // an offer is now saved.
                    loadForm(true)
                    updateVisibility(0)
                }
                FetchOfferResult.NoOffer -> unitEvent.postValue(Event(NoCoverageNativeError(onDismiss = ::onErrorDismissed)))
                is FetchOfferResult.Failure -> unitEvent.postValue(Event(DeliveryUnavailableEvent(::onErrorDismissed, ::onErrorDismissed)))
            }
        }
    }

    /**
     * On a failed load the previous addresses and fields are kept unchanged.
     */
    private suspend fun updateAddress() {
        val loaded = addressesProvider.fetchAddresses()
        if (loaded is DataResult.Success) {
            val addresses = loaded.data
            pickupAddress = addresses.pickup
            destinationAddress = addresses.destination
            // A null address gives an empty text field that still opens the matching address
            // editor on click.
            pickupForm.value =
                CouponInputModel(
                    title = getString(R.string.delivery_form_pickup_title),
                    text = addresses.pickup?.description.orEmpty(),
                    hint = getString(R.string.delivery_form_pickup_input),
                    onClick = this::requestEditPickupAddress,
                )
            destinationForm.value =
                CouponInputModel(
                    title = getString(R.string.delivery_form_destination_title),
                    text = addresses.destination?.description.orEmpty(),
                    hint = getString(R.string.delivery_form_destination_input),
                    onClick = this::requestEditDeliveryAddress,
                )
        }
    }

    internal suspend fun updatePaymentInfo() {
        val paymentMethodResult = paymentMethodProvider.fetch()
        when (paymentMethodResult) {
            is DataResult.Success -> {
                val fetchedPaymentMethod = paymentMethodResult.data
                val updateResult = paymentInfoUpdater.setCurrentSelectedPaymentMethod(fetchedPaymentMethod)
                // The fetched method is kept only when saving it as the current selection returns
                // ActionResult.Idle; any other result leaves no method, so the row shows the
                // select-payment prompt.
                paymentMethod = if (updateResult is ActionResult.Idle) fetchedPaymentMethod else null
                buildFormState()
            }
            is DataResult.Error -> {
                paymentMethod = null
                buildFormState()
            }
        }
    }

    internal suspend fun submitOrder() {
        // Each isLoading change copies the current button state; if that state were null the
        // posted value would be null too.
        submitButtonLiveData.postValue(submitButtonLiveData.value?.copy(isLoading = true))
        // The name and the order id go onto the booking, whose request carries them.
        bookingDetailsRepository.invoke(DeliveryInfo(nameForm.value.text, orderIdForm.value.text))
        // Without a submitter the outcome is IdleState, which no branch below names, so it ends in
        // the generic error dialog and a failure event.
        val result: BookingOutcome = orderSubmitter?.requestBooking(false) ?: BookingOutcome.IdleState
        // Cleared before the outcome is handled, so a retry started from a dialog is not turned
        // away by the isActive check while this coroutine is still finishing.
        pendingJob = null
        when (result) {
            is BookingOutcome.AuthorizationRequired -> {
                eventLiveData.postValue(Event(InstanceHolder))
                // The payment method id and the client secret are read from the result and passed
                // to onPaymentRedirect after the form is cleared.
                val orderId = result.paymentMethodId
                reset()
                onPaymentRedirect(orderId, result.authorizationClientSecret)
            }
            is BookingOutcome.BookingConfirmed -> {
                eventLiveData.postValue(Event(InstanceHolder))
                reset()
                // A set scheduledTime sends ScheduledDeliveryCreated, otherwise DeliveryCreated is
                // sent.
                val analyticsEvent = if (scheduledTime == null) DeliveryCreated else scheduledTime?.let { ScheduledDeliveryCreated } ?: DeliveryCreated
                trackAsync(navigator, analyticsEvent)
                onConfirm()
            }
            is BookingOutcome.BookingCountValidationError -> {
                // The retry lambda calls requestCreateDelivery, which starts a fresh submission.
                handleError(result.error, { dialog -> unitEvent.postValue(Event(dialog)) }, { requestCreateDelivery() })
                showError()
            }
            is BookingOutcome.BookingDateValidationError -> {
                handleError(result.error, { dialog -> unitEvent.postValue(Event(dialog)) }, { requestCreateDelivery() })
                showError()
            }
            is BookingOutcome.BookingDispatchError -> unitEvent.postValue(Event(result.error.toDialog({ requestCreateDelivery() }, DialogIcon.WARNING)))
            is BookingOutcome.NoDriverAvailableError -> unitEvent.postValue(Event(result.error.toDialog({ }, DialogIcon.WARNING)))
            is BookingOutcome.DuplicateBookingError -> unitEvent.postValue(Event(result.error.toDialog({ }, DialogIcon.WARNING)))
            is BookingOutcome.PendingState -> {
                // A pending booking runs the payment row's click handler, which is
                // requestEditPayment and so calls onDismissRequest.
                paymentMethodItem?.cellModel?.onClick?.invoke()
                submitButtonLiveData.postValue(submitButtonLiveData.value?.copy(isLoading = false))
            }
            is BookingOutcome.UnavailableState -> { }
            is BookingOutcome.ProcessingState -> { }
            else -> {
                unitEvent.postValue(Event(GenericDialogErrorEvent()))
                showError()
            }
        }
        // Runs after every branch, including the redirect and confirmation ones, so the loading
        // flag is always posted as false at the end.
        submitButtonLiveData.postValue(submitButtonLiveData.value?.copy(isLoading = false))
    }

    /**
     * forPayment decides only whether the fare is rebuilt at the end; every other part is loaded
     * either way.
     */
    suspend fun loadForm(forPayment: Boolean) {
        updateAddress()
        val orderId = orderIdForm.value
        // The order id field is created only while it is empty, so a typed id survives reloads.
        if (orderId.text.isNullOrEmpty()) {
            orderIdForm.value =
                CouponInputModel(
                    title = getString(R.string.delivery_form_orderid_title),
                    text = "",
                    hint = getString(R.string.delivery_form_orderid_input),
                    onTextChange = { value, _ -> applyOrderIdInput(value) },
                    onBackButtonClicked = { applyOrderIdInput("") },
                )
        }
        updateName()
        // updatePaymentInfo runs before updateFare, so the fare title is applied to the freshly
        // fetched method.
        updatePaymentInfo()
        // The schedule lookup runs as a separate coroutine, so loadForm does not wait for the date
        // row.
        viewModelScope.launch(Dispatchers.IO) { updateDates(bookingDetailsRepository.fetchDeliverySchedule()) }
        if (forPayment.not()) return
        updateFare()
    }

    override fun refresh() {
        trackAsync(navigator, DeliveryFormViewed)
        // The view event is tracked on every refresh; the payment method is fetched again only
        // while none is selected.
        if (paymentMethod == null) viewModelScope.launch(Dispatchers.IO) { updatePaymentInfo() }
    }

    internal suspend fun updateDates(time: ZonedDateTime?) {
        scheduledTime = time
        // The schedule row's visibility comes only from the configuration flag, whether or not a
        // date is set.
        val suggested = featureToggles.isScheduleDeliveryEnabled()
        fareLiveData.postValue(
            DeliveryScheduleModel(
                isVisible = suggested,
                scheduledDate = time?.let(dateFormatter::format2),
                scheduleButton = ButtonState(
                    text = getString(if (time != null) R.string.scheduled_delivery_reset_button else R.string.schedule_delivery_button),
                    onClick = this::requestDateSelector,
                ),
            )
        )
    }

    internal fun applyOrderIdInput(value: String) {
        // copy keeps the title, hint and callbacks and replaces only the text.
        orderIdForm.value = orderIdForm.value.copy(text = value)
    }

    private fun applyNameInput(value: String) {
        nameForm.value = nameForm.value.copy(text = value)
    }

    /** An error dialog's button: the wait that the error ended is over. */
    internal fun onErrorDismissed() {
        updateVisibility(0)
    }

    private fun showError() {
        // Mirrors the created event: a set scheduledTime gives ScheduledDeliveryCreationFailed,
        // otherwise DeliveryCreationFailed.
        val errorEvent = if (scheduledTime == null) DeliveryCreationFailed else scheduledTime?.let { ScheduledDeliveryCreationFailed } ?: DeliveryCreationFailed
        trackAsync(navigator, errorEvent)
    }

    private fun requestEditPickupAddress() {
        editPickupAddressCallback()
    }

    private fun requestEditDeliveryAddress() {
        editDeliveryAddressCallback()
    }

    /**
     * Editing the payment method is handed to onDismissRequest; no payment screen is opened here.
     */
    private fun requestEditPayment() {
        onDismissRequest()
    }

    private fun requestDateSelector() {
        onDateSelectorRequest()
    }

    // The running submission is cleared once the booking result arrives.
    private fun requestCreateDelivery() {
        // A call made while a submission is still running is ignored. Otherwise a new job is
        // started and stored.
        if (pendingJob?.isActive == true) return
        // Runs on the IO dispatcher, which is why submitOrder posts its LiveData values instead of
        // setting them.
        pendingJob = viewModelScope.launch(Dispatchers.IO) { submitOrder() }
    }

}
