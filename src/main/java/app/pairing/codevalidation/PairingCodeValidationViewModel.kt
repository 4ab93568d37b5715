/*
 * Keeps pairing-code screen state as LiveData: the typed input, a validating flag, a
 * resend-in-progress flag and a resend-allowed flag. MediatorLiveData combines these into the
 * submit button state and resend availability. Helper classes in this package read and write its
 * internal fields. The two coroutines call the repositories and post results, the failure handlers
 * clear the running flags, and ResendCooldownTask allows resending again. Dismissal and a
 * successful validation both cancel any pending resend timer.
 */
package app.pairing.codevalidation

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import app.analytics.TrackAnalyticsEventUseCase
import app.pairing.usecase.ResendPairingCodeUseCase
import com.belronex.passengerapp.app.ui.ButtonState
import com.belronex.passengerapp.analytics.event.PairingCodeValidationViewed
import payment2.PatternCheck
import pairing3.ValidatePairingInfoUseCase
import presentation.InlineErrorViewModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.network.Event
import com.belronex.passengerapp.presentation.base.PairPayCodeValidation
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer

internal class PairingCodeValidationViewModel(
    application: Application,
    private val pairingCodeValidator: PatternCheck,
    internal val pairingCodeRepository: ResendPairingCodeUseCase,
    internal val pairingInfoRepository: ValidatePairingInfoUseCase,
    internal val errorNotifier: TrackAnalyticsEventUseCase,
    private val onCooldownFinished: () -> Unit,
    internal val onRetryRequested: () -> Unit,
    private val onDismissRequested: suspend () -> Unit,
) : BaseViewModel(application) {

    private var pairingInfo: DomainPairingInfo? = null
    internal var pairingCode: String? = null
    /**
     * Starts as true, so resending is allowed before any attempt. ResendCooldownTask posts true
     * again when the cooldown ends.
     */
    internal val canResend = MutableLiveData<Boolean>().apply { value = true }

    /**
     * ResendFailureHandler sets this field and ResendCooldownTask clears it. Cancelling before
     * nulling here stops a scheduled task from running later.
     */
    internal var resendTimer: Timer? = null

    val resendInProgress = MutableLiveData<Boolean>().apply { value = false }
    val isValidating = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Set to true by ResendPairingCodeCoroutine on an Empty result. After that,
     * ResendFailureHandler no longer schedules the 30000 ms cooldown timer.
     */
    internal var cooldownDisabled = false

    val pairingState = MutableLiveData<PairingState>()
    val pairingCodeInput = MutableLiveData<String>().apply { value = "" }

    init {
        MutableLiveData<Int>().value = 4
    }

    val errorEvent = MutableLiveData<InlineErrorViewModel>()

    /**
     * Any change to one of the three sources recomputes the state. For example, typing a matching
     * code while isValidating is true still gives DISABLED.
     */
    val submitButtonState = MediatorLiveData<ButtonState>().apply {
        addSource(resendInProgress) { value = computeSubmitState() }
        addSource(isValidating) { value = computeSubmitState() }
        addSource(pairingCodeInput) { value = computeSubmitState() }
    }

    init {
        // Idle state derived from both running flags; the mediator is not kept
        MediatorLiveData<Boolean>().apply {
            addSource(resendInProgress) { value = isIdle() }
            addSource(isValidating) { value = isIdle() }
        }
    }

    /**
     * Recomputes whenever the resend-allowed flag or either running flag changes.
     */
    val resendEnabled = MediatorLiveData<Boolean>().apply {
        addSource(canResend) { value = canResendCode() }
        addSource(resendInProgress) { value = canResendCode() }
        addSource(isValidating) { value = canResendCode() }
    }

    private fun computeSubmitState(): ButtonState {
        // The != true checks treat a null flag as not running. A null input becomes an empty
        // string before the pattern check.
        return if (isValidating.value != true &&
            resendInProgress.value != true &&
            pairingCodeValidator.matches(pairingCodeInput.value.orEmpty())
        ) {
            ButtonState.ENABLED
        } else {
            ButtonState.DISABLED
        }
    }

    private fun isIdle(): Boolean {
        // Uses == false, so a null flag counts as busy here, which is stricter than in
        // computeSubmitState.
        return resendInProgress.value == false &&
            isValidating.value == false
    }

    private fun canResendCode(): Boolean {
        // All three must hold, and a null canResend gives false.
        return resendInProgress.value == false &&
            isValidating.value == false &&
            canResend.value == true
    }

    internal suspend fun startResendCooldown() {
        resendTimer?.cancel()
        resendTimer = null

        // The loader event is posted before waiting. onCooldownFinished runs only after the 1500
        // ms delay, so cancelling the calling coroutine during the delay skips it.
        loaderEvent.postValue(Event(PairPayCodeValidation))

        delay(1500L)
        onCooldownFinished()
    }

    override fun requestDismiss() {
        resendTimer?.cancel()
        resendTimer = null

        // The dismiss callback is suspend, so it is launched on Dispatchers.Default inside
        // viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            onDismissRequested.invoke()
        }
    }

    override fun onResumed() {
        // Tracks the viewed event on every resume, not only the first.
        trackAsync(errorNotifier, PairingCodeValidationViewed)
    }
}
