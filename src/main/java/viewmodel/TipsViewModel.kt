/*
 * Loads the tip options once, at construction, then keeps the screen's LiveData in step with two
 * private fields, the options and the selected one. Every change goes through show, which rebuilds
 * the tip rows and the save button from those fields. A tap on a row selects it and redraws. Save
 * locks the rows while the settings call runs; on failure it posts the generic error dialog and
 * unlocks them.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ButtonState
import app.dialog2.GenericDialogErrorEvent
import app.format.PercentageFormatter
import app.format.TipPriceFormatter
import app.network.Event
import app.tip2.FetchDefaultTipValuesUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepository
import kotlinx.coroutines.launch
import model.Tip
import monetary.MonetaryAmountType
import result.ActionResult
import result.DataResult
import state.ErrorState
import tip.BookingTip
import tip.BookingTipUseCase
import tip.TipWrapper
import usersettings.UserSettingsRepository

/**
 * The menu's tips screen: the passenger's default tip among the options of its kind ([FetchDefaultTipValuesUseCase]);
 * the one chosen is saved to the passenger's settings on the API, after which the screen closes ([dismiss]).
 */
class TipsViewModel(
    app: Application,
    private val fetchTipValues: FetchDefaultTipValuesUseCase,
    private val defaultTip: BookingTipUseCase,
    private val userSettings: UserSettingsRepository,
    private val priceFormatter: TipPriceFormatter,
    private val percentageFormatter: PercentageFormatter,
    private val configurationRepository: ConfigurationRepository,
    private val dismiss: () -> Unit,
) : BaseViewModel(app) {

    val isLoading = MutableLiveData(true)
    val isError = MutableLiveData(false)
    val isOffline = MutableLiveData(false)
    val errorState = MutableLiveData(ErrorState())
    val tips = MutableLiveData<List<Tip>>(emptyList())
    /**
     * Has no value until the first show call, which only a successful fetch reaches, so a failed
     * load never offers a save button.
     */
    val buttonState = MutableLiveData<ButtonState>()

    private var options: List<BookingTip> = emptyList()
    private var selected: BookingTip? = null
    private var currencyCode = ""

    init {
        viewModelScope.launch {
            when (val result = fetchTipValues.fetchTips()) {
                is DataResult.Error -> {
                    errorState.value = ErrorState(result.error?.message)
                    isError.value = true
                }
                is DataResult.Success -> {
                    options = result.data
                    currencyCode = configurationRepository.getCurrencyCode()
                    // The saved tip is read without forcing a refresh. An option matches it only
                    // when both its amount type and its amount are equal; a failed read leaves
                    // current null.
                    val current = (defaultTip.fetchTip(false) as? DataResult.Success)?.data
                    selected = options.firstOrNull { it.amount.type == current?.amount?.type && it.amount.amountAsType == current?.amount?.amountAsType }
                    show(saving = false)
                }
            }
            // Runs after either branch, so loading ends on failure as well as on success.
            isLoading.value = false
        }
    }

    private fun show(saving: Boolean) {
        tips.value = options.map { option ->
            Tip(label(option), option == selected, !saving) {
                selected = option
                show(saving = false)
            }
        }
        buttonState.value = ButtonState(
            getApplication<Application>().getString(R.string.generic_save), isLoading = saving, enabled = selected != null, onClick = ::save,
        )
    }

    private fun label(tip: BookingTip): String = when (tip.amount.type) {
        // A percentage is passed to its formatter as an Int through toInt, for example 10.0
        // becomes 10. Any other type is formatted as a price in the configured currency.
        MonetaryAmountType.PERCENTAGE -> percentageFormatter.format(tip.amount.amountAsType?.toInt())
        else -> priceFormatter.format(tip.amount.amountAsType, currencyCode)
    }

    private fun save() {
        // With nothing selected, nothing is sent. The button is disabled in that case anyway.
        val tip = selected ?: return
        show(saving = true)
        viewModelScope.launch {
            when (userSettings.saveUserSettings(TipWrapper(tip))) {
                // Only Idle counts as success. The screen closes, and the saving state is left as
                // it is.
                ActionResult.Idle -> dismiss()
                is ActionResult.Failure -> {
                    // The selection is kept, and the rows and button come back enabled, so the
                    // passenger can retry.
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                    show(saving = false)
                }
            }
        }
    }
}
