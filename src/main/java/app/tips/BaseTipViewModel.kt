package app.tips

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.compose.ComposeUtils
import app.deliveryorder.model.ButtonState
import app.errors.ErrorMapper
import app.network.Event
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import errors.AppError
import hi.FetchBookingTipUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import monetary.MonetaryAmountType
import payment2.AmountLimits
import result.ActionResult
import result.DataResult
import tip.UpdateBookingCurrencyTipUseCase
import tip.UpdateBookingPercentageTipUseCase

/**
 * A sheet that sets the tip of the booking in progress: the tip it has (its number, and whether it is money or a
 * percentage of the fare), the number the passenger types, and save, which sends it as the same kind of tip (the
 * use cases hold it to the [AmountLimits]); once set, [setTipCompleted] closes the sheet, else the error is shown.
 */
abstract class BaseTipViewModel(
    app: Application,
    private val fetchBooking: FetchBookingTipUseCaseImpl,
    private val percentage: UpdateBookingPercentageTipUseCase,
    private val amount: UpdateBookingCurrencyTipUseCase,
    private val compose: ComposeUtils,
    private val errors: ErrorMapper,
    limits: AmountLimits,
    configurationRepository: ConfigurationRepository,
    private val setTipCompleted: () -> Unit,
) : BaseViewModel(app) {

    abstract fun getSaveLabel(): String

    abstract fun getTitle(): String

    abstract fun trackTipSavedEvent()

    open fun onResume() {}

    open fun onPause() {}

    protected fun getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

    val tipText = mutableStateOf(compose.textFieldValue(""))
    private val text = MutableStateFlow("")
    private val saving = MutableStateFlow(false)
    private var tipType = MonetaryAmountType.CURRENCY

    /** Save: it can be pressed once a number is typed, and shows progress while the tip is sent. */
    val buttonState: Flow<ButtonState> = combine(text, saving) { typed, busy ->
        ButtonState(getSaveLabel(), isLoading = busy, enabled = typed.toDoubleOrNull() != null, onClick = ::save)
    }

    init {
        viewModelScope.launch {
            val tip = (fetchBooking.fetchBookingTip(false) as? DataResult.Success)?.data?.amount ?: return@launch
            tipType = tip.type
            // The number as typed: 3.0 shows as 3.
            tip.amountAsType?.let { onTipChanged(if (it % 1.0 == 0.0) it.toLong().toString() else it.toString()) }
        }
    }

    fun onTipChanged(typed: String) {
        tipText.value = compose.textFieldValue(typed)
        text.value = typed
    }

    override fun requestDismiss() = setTipCompleted()

    private fun save() {
        val value = text.value.toDoubleOrNull() ?: return
        saving.value = true
        viewModelScope.launch {
            val useCase = if (tipType == MonetaryAmountType.PERCENTAGE) percentage else amount
            when (val result = useCase.updateTipAmount(value)) {
                ActionResult.Idle -> {
                    trackTipSavedEvent()
                    setTipCompleted()
                }
                is ActionResult.Failure ->
                    unitEvent.postValue(Event(errors.map(result.error ?: AppError("Failed to update booking tip"))))
            }
            saving.value = false
        }
    }
}
