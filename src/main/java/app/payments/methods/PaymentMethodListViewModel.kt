package app.payments.methods

import ah.PaymentRepository
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.displayText
import app.network.Event
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.LoaderInput
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepository
import app.dialog2.GenericDialogErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.UnitEvent
import mapper.ErrorMapper
import payment.PaymentMethod
import paymentmethod2.SetPaymentMethodUseCase
import result.DataResult

/**
 * The list of the passenger's payment methods: one row a method (a tap chooses it through
 * [setPaymentMethodUseCase], a card's long press deletes it) and a row that adds a card. The
 * subclasses say which flow it serves and what each step tracks.
 */
abstract class PaymentMethodListViewModel(
    application: Application,
    val paymentRepository: PaymentRepository,
    val setPaymentMethodUseCase: SetPaymentMethodUseCase,
    val errorMapper: ErrorMapper,
    private val onPaymentMethodSelected: () -> Unit,
    private val onDismiss: () -> Unit,
    private val goToAddCard: () -> Unit,
    val goToCardActions: (DomainCard) -> Unit,
    val configurationRepository: ConfigurationRepository,
) : BaseViewModel(application) {

    val paymentMethods = MutableLiveData<List<ListItemModel>>()
    val isLoading = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()
    val fieldsEnabled = MutableLiveData<Boolean>()
    val loaderState = MutableLiveData<Event<LoaderInput>>()

    /** The errors the screen shows as dialogs (the base's unit events). */
    val errorEvent: MutableLiveData<Event<UnitEvent>> get() = unitEvent

    /** The methods as last loaded. */
    private var methods: List<PaymentMethod> = emptyList()

    /** The method the passenger chose last. */
    var selectedItem: PaymentMethod? = null

    /** Chooses a method of the list, as a tap on its row does. */
    val onItemSelected: (PaymentMethod) -> Unit = { PaymentMethodSelectedLambda(this, it).invoke() }

    /** Whether the list serves a booking's card choice, which then ends the flow. */
    abstract val isCardFlow: Boolean

    abstract fun onLoadStarted()
    abstract fun onRefresh()
    abstract fun onCardsClicked()
    abstract fun onBankClicked()

    fun findItem(id: String?): PaymentMethod? = methods.firstOrNull { it.id == id }

    fun onViewCreated() {
        fetchPaymentMethods()
    }

    /** A sheet that shows the list loads it each time it is shown. */
    override fun onResumed() {
        fetchPaymentMethods()
    }

    fun refresh() {
        onRefresh()
        fetchPaymentMethods()
    }

    /** Loads the methods from the repository and lists them; a failed load keeps the list and tells the screen. */
    fun fetchPaymentMethods() {
        onLoadStarted()
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentRepository.getPaymentMethods()) {
                is DataResult.Success -> {
                    methods = result.data
                    fieldsEnabled.postValue(true)
                    paymentMethods.postValue(rows())
                }
                is DataResult.Error -> errorEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }.invokeOnCompletion { isLoading.postValue(false) }
    }

    fun onSelectionChanged() {
        paymentMethods.postValue(rows())
    }

    fun onSelectionDone() {
        onPaymentMethodSelected()
    }

    fun onCardFlowDone() {
        requestDismiss()
    }

    override fun requestDismiss() {
        onDismiss()
    }

    private fun rows(): List<ListItemModel> {
        val context = getApplication<Application>()
        return methods.map { method ->
            PaymentMethodItemModel(
                CellModel(
                    id = method.id,
                    title = method.displayText(context, true),
                    contentDescription = method.displayText(context, true),
                    endIcon = if (method.id == selectedItem?.id) IconModel(R.drawable.ic_check) else null,
                    onClick = PaymentMethodSelectedLambda(this, method),
                    onLongPress = if (method is DomainCard) DeleteCardLambda(this, method) else null,
                ),
                isSelected = method.id == selectedItem?.id,
            )
        } + PaymentMethodActionModel(context.getString(R.string.payment_method_add_card_title), R.drawable.ic_add_card, goToAddCard)
    }
}
