/*
 * Drives an onboarding form for names and email. Inputs sit in the state flow, and updateValidity
 * stores isFormValid as the continue-button flag. onSubmit rechecks the form and sends a trimmed
 * User2 through submitUseCase. It then calls onSubmitSuccess, or shows an error dialog and tracks
 * a failure event.
 */
package onboarding

import account.BookingServiceProvider
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.dialog2.GenericDialogErrorEvent
import app.di2.FlowGoBackRef
import app.di2.StepCompletedAdapter
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment2.PatternCheck
import result.ActionResult
import analytics.events.EnterNameViewedEvent as RefreshAnalyticsEvent
import analytics.events.EnterNameFailedEvent as SubmitAnalyticsEvent
import user.User2

class OnboardingNameViewModel(application: Application,
                              private val submitUseCase: BookingServiceProvider,
                              val refreshUseCase: DelegatingAnalyticsEventUseCase,
                              private val emailValidator: PatternCheck,
                              private val onSubmitSuccess: StepCompletedAdapter,
                              private val onDismiss: FlowGoBackRef
): BaseViewModel(application) {

    /**
     * Holds the whole form as one immutable OnboardingScreenState, so every change replaces it
     * through copy.
     */
    val state = MutableStateFlow(OnboardingScreenState())

    override fun requestDismiss() {
        onDismiss()
    }

    /**
     * The enabled flag only changes here, so it stays stale after a field edit until this runs.
     */
    fun updateValidity() {
        state.update {
            it.copy(isContinueButtonEnabled = isFormValid())
        }
    }

    /**
     * The email is matched untrimmed, while each name only has to be non-blank: a firstName of "
     * " trims to empty and fails the form.
     */
    fun isFormValid(): Boolean {
        val isValidEmail = emailValidator.matches(state.value.email)
        val isValidFirstName = state.value.firstName.trim().isNotEmpty()
        val isValidLastName = state.value.lastName.trim().isNotEmpty()
        return isValidEmail && isValidFirstName && isValidLastName
    }

    fun onSubmit() {
        viewModelScope.launch {
            // Visibility is set to 2 for the one-second wait and set back to 0 on each path that
            // ends without success.
            updateVisibility(2)
            delay(1000)
            // Validity is rechecked after the delay because state may change meanwhile; an invalid
            // form restores visibility to 0 and stops.
            if (!isFormValid()) {
                updateVisibility(0)
                return@launch
            }

            val user = User2(
                firstName = state.value.firstName.trim(),
                lastName = state.value.lastName.trim(),
                email = state.value.email.trim()
            )

            // A result of Idle counts as success and hands control on through onSubmitSuccess.
            when (submitUseCase.submit(user, null)) {
                is ActionResult.Idle -> onSubmitSuccess()
                is ActionResult.Failure -> {
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                    updateVisibility(0)
                    refreshUseCase.track(SubmitAnalyticsEvent)
                }
            }
        }
    }

    override fun onResumed() {
        // Tracks the viewed event on the IO dispatcher each time onResumed is called.
        viewModelScope.launch(Dispatchers.IO) {
            refreshUseCase.track(RefreshAnalyticsEvent)
        }
    }
}
