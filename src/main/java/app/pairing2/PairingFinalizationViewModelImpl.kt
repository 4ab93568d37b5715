package app.pairing2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking7.BookingOutcome
import app.common.displayText
import app.dialog2.GenericDialogErrorEvent
import app.extensions.getString
import app.network.Event
import app.payment.fetch.PaymentMethodFetcher
import app.payments.methods.PaymentMethodItem
import app.ui.components.CellModel
import app.ui.components.IconModel
import booking.BookingRepository
import booking.usecase.CreateBookingUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PaymentMethod2
import paymentdisplay.paymentContentDescription
import paymentdisplay.paymentSubtitle
import paymentmethod2.SetPaymentMethodUseCase
import resources.paymentIconRes
import result.ActionResult
import result.DataResult

/**
 * The Pair & Pay finalization: the booking paired with the driver's (the current booking, not placed yet), how it is
 * paid, and its booking request. [onPairingDone] opens the payment methods, [onBookingConfirmed] hands the placed
 * booking on to its ride tracking, [onBookingFailed] leaves the step after a failed request.
 */
class PairingFinalizationViewModelImpl(
    application: Application,
    internal val pairingRepository: BookingRepository,
    private val paymentMethodFetcher: PaymentMethodFetcher,
    private val paymentMethodUpdater: SetPaymentMethodUseCase,
    private val createBooking: CreateBookingUseCase,
    internal val onPairingDone: () -> Unit,
    private val onBookingConfirmed: () -> Unit,
    internal val onBookingFailed: suspend () -> Unit,
) : BaseViewModel(application) {
    internal var selectedPaymentMethod: PaymentMethod2? = null
    internal var paymentButtonModel: PaymentMethodItem? = null

    /** The payment row the screen shows. */
    val paymentState = MutableLiveData<PaymentMethodItem>()

    /** A booking request is on its way. */
    val isBooking = MutableLiveData(false)

    init {
        viewModelScope.launch(Dispatchers.IO) { fetchPaymentInfo() }
    }

    /** The payment method of the paired booking: the one chosen for it, else the passenger's default. */
    internal suspend fun fetchPaymentInfo() {
        selectedPaymentMethod = when (val result = paymentMethodFetcher.fetch()) {
            is DataResult.Success ->
                result.data.takeIf { paymentMethodUpdater.setCurrentSelectedPaymentMethod(it) is ActionResult.Idle }
            is DataResult.Error -> null
        }
        val method = selectedPaymentMethod
        val item = PaymentMethodItem(
            CellModel(
                title = method?.displayText(getApplication(), false) ?: getString(R.string.booking_screen_button_selectPaymentMethod),
                subtitle = method?.paymentSubtitle(getApplication()),
                startIcon = IconModel(paymentIconRes(method)),
                onClick = OnPaymentMethodSelectedReference(this),
                contentDescription = method?.paymentContentDescription(getApplication()),
            )
        )
        paymentButtonModel = item
        paymentState.postValue(item)
    }

    /** The screen's book button. */
    fun onBookClicked() {
        if (isBooking.value == true) return
        isBooking.value = true
        viewModelScope.launch(Dispatchers.IO) { sendBookingRequest() }
    }

    /** Sends the paired booking's request and its confirmation through the booking use case. */
    internal suspend fun performBooking() {
        val outcome = createBooking.requestBooking(false)
        isBooking.postValue(false)
        when (outcome) {
            is BookingOutcome.BookingConfirmed -> onBookingConfirmed()
            // No payment method yet: the payment methods open, as the payment row does.
            is BookingOutcome.PendingState -> PendingActionLambda(this).invoke()
            // The error's dismissal leaves the step (onBookingFailed).
            else -> unitEvent.postValue(
                Event(GenericDialogErrorEvent(onDismiss = {
                    viewModelScope.launch(Dispatchers.IO) { OnBookingRequestErrorCoroutine(this@PairingFinalizationViewModelImpl).invoke() }
                    Unit
                }))
            )
        }
    }
}
