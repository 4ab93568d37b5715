/*
 * Drives the onboarding payment-method step. On resume it tracks a view event and asks a use case
 * whether the step is already complete; if so, it marks the step seen and continues.
 * fetchPaymentMethodList loads the methods and lets eligibilityChecker decide whether to show the
 * screen. When shown, it builds cells from the methods that are usable for booking and pass
 * isWalletPayment, plus an add-card cell when configuration allows. Tapping a method stores it as
 * the current selection, and a failed load also completes the step. onContinueCallback is invoked
 * only from onStepComplete, which first marks the step seen.
 */
package app.onboarding.paymentmethod

import analytics.events.OnboardingPaymentMethodsCardSelectedEvent as AddCardSelectedEvent
import analytics.events.OnboardingPaymentMethodsExistingCardSelectedEvent as CardSelectedEvent
import analytics.events.OnboardingPaymentMethodsViewedEvent as PaymentMethodScreenViewedEvent
import analytics.events.OnboardingPaymentMethodsSkipSelectedEvent as PaymentMethodSkippedEvent
import analytics.events.OnboardingPaymentMethodsNativeSelectedEvent as PaymentSheetSelectedEvent
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.booking.seen.SeenState
import app.common.cardLabelOrNull
import app.common.displayNameOrDefault
import app.common.isWalletPayment
import app.common.paymentMethodDescription
import app.deliveryorder.model.ButtonState
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import configuration.ConfigurationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onboardingstep.CheckStepCompleteUseCase
import payment.PaymentMethod2
import payment.PaymentMethodsResponse
import payment.PaymentSheetResult
import paymentmethod2.SetPaymentMethodUseCase
import paymentmethods.FetchPaymentMethodsUseCase
import resources.StringResources
import resources.paymentIconRes
import result.ActionResult
import result.DataResult

class OnboardingPaymentMethodViewModel(
    application: Application,
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    private val onboardingStepTracker: SeenState,
    private val savePaymentMethodUseCase: SetPaymentMethodUseCase,
    private val checkStepCompleteUseCase: CheckStepCompleteUseCase,
    private val analyticsTracker: TrackAnalyticsEventUseCase,
    private val configurationRepository: ConfigurationRepository,
    private val eligibilityChecker: PassengerCoordinates,
    private val onAddCardCallback: () -> Unit,
    private val onCloseCallback: () -> Unit,
    private val onContinueCallback: suspend () -> Unit,
) : BaseViewModel(application) {

    val paymentMethodState = MutableLiveData<ButtonState>()
    /**
     * Holds the cells the screen renders. It is written with postValue because
     * updatePaymentMethodOptions runs inside an IO coroutine.
     */
    val paymentMethodOptions = MutableLiveData<List<CellModel>>()

    /**
     * Each call tracks the view event right away, then launches the completion check on the IO
     * dispatcher without waiting for it.
     */
    override fun onResumed() {
        trackAsync(analyticsTracker, PaymentMethodScreenViewedEvent)

        viewModelScope.launch(context = Dispatchers.IO) {
            checkIfStepIsComplete()
        }
    }

    override fun requestDismiss2() {
        onCloseCallback()
    }

    /**
     * Only ActionResult.Idle counts as complete. Any other result leaves the screen in place and
     * triggers nothing.
     */
    private suspend fun checkIfStepIsComplete() {
        val response: ActionResult = checkStepCompleteUseCase.checkStepComplete()
        if (response is ActionResult.Idle) {
            onStepComplete()
        }
    }

    /**
     * A Success result goes through the show-or-skip decision. Any other result completes the step
     * directly instead of showing the screen.
     */
    fun fetchPaymentMethodList() {
        viewModelScope.launch(context = Dispatchers.IO) {
            when (val response = fetchPaymentMethodsUseCase.fetchPaymentMethods()) {
                is DataResult.Success -> {
                    val result = response.data
                    skipScreenIfNeeded(result.paymentMethods) {
                        updatePaymentMethodOptions(result)
                        updateVisibility(0)
                    }
                }

                else -> {
                    onStepComplete()
                }
            }
        }
    }

    /**
     * The order matters: the step is marked seen before the continue callback runs, so the seen
     * state is already recorded when the callback acts.
     */
    private suspend fun onStepComplete() {
        Log.d("aaa", "onStepComplete: ")
        onboardingStepTracker.markAsSeen()
        onContinueCallback.invoke()
    }

    // Runs onShown when the screen should be displayed, otherwise skips the step
    private suspend fun skipScreenIfNeeded(
        paymentMethods: List<PaymentMethod2>,
        onShown: suspend () -> Unit,
    ) {
        if (eligibilityChecker.shouldShow(paymentMethods)) {
            onShown()
        } else {
            // When the screen is skipped, the skip event is tracked. Completion is then launched
            // as a separate coroutine rather than awaited, so this function returns before
            // onStepComplete finishes.
            trackAsync(analyticsTracker, PaymentMethodSkippedEvent)

            viewModelScope.launch(context = Dispatchers.IO) {
                onStepComplete()
            }
        }
    }

    private suspend fun updatePaymentMethodOptions(
        response: PaymentMethodsResponse<PaymentMethod2>,
    ) {
        // A method needs both canUseForBooking and isWalletPayment to get a cell. For example, a
        // bookable method that fails isWalletPayment is left out.
        val paymentMethods = response.paymentMethods
            .filter { it.canUseForBooking }
            .filter { it.isWalletPayment }

        val options = paymentMethods.map { item ->
            CellModel(
                id = item.id,
                startIcon = IconModel(paymentIconRes(item)),
                title = displayNameOrDefault(item, getApplication()),
                subtitle = cardLabelOrNull(item, getApplication()),
                contentDescription = paymentMethodDescription(item, getApplication()),
                endIcon = IconModel(R.drawable.ic_chevron_right_small),
                onClick = {
                    when (item) {
                        is PaymentSheetResult -> {
                            trackAsync(analyticsTracker, PaymentSheetSelectedEvent)
                            savePaymentMethodAndContinue(item)
                        }

                        is DomainCard -> {
                            trackAsync(analyticsTracker, CardSelectedEvent)
                            savePaymentMethodAndContinue(item)
                        }

                        else -> {
                            savePaymentMethodAndContinue(item)
                        }
                    }
                },
            )
        }.toMutableList()

        // The add-card cell is appended after all method cells when either card payment or card
        // registration is enabled. With both off, the list holds only the filtered methods and can
        // be empty.
        if (configurationRepository.isCardPaymentEnabled() || configurationRepository.isCardRegistrationEnabled()) {
            options += CellModel(
                title = StringResources.getString(this, R.string.payment_method_add_card_title),
                startIcon = IconModel(R.drawable.ic_add_card),
                endIcon = IconModel(R.drawable.ic_chevron_right_small),
                onClick = ::onAddCardSelected,
            )
        }

        paymentMethodOptions.postValue(options)
    }

    /**
     * Add card tracks its event and hands off to onAddCardCallback. It neither saves a method nor
     * completes the step.
     */
    private fun onAddCardSelected() {
        trackAsync(analyticsTracker, AddCardSelectedEvent)
        onAddCardCallback.invoke()
    }

    /**
     * Saving and completing run one after the other in a single IO coroutine, so the step
     * completes only after setCurrentSelectedPaymentMethod returns.
     */
    private fun savePaymentMethodAndContinue(item: PaymentMethod2) {
        viewModelScope.launch(context = Dispatchers.IO) {
            savePaymentMethodUseCase.setCurrentSelectedPaymentMethod(item)
            onStepComplete()
        }
    }
}
