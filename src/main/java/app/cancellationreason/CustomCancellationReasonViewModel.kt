/*
 * Backs the free-text cancellation form: it keeps the typed reason, exposes it as Compose state
 * and derives the confirm button's state from a loading flag. The flag starts false, and each edit
 * sets it to whether textFormatter rejects the text. Submitting runs on the IO dispatcher in a
 * fixed order: first the subclass's sendCancellation, then the API submission when reasonId is
 * set, then submitAction.
 */
package app.cancellationreason

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import app.cancellation.CancellationReason
import app.cancellation.DomainCancellationReason
import app.cancellationapi.CancellationApi
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.extensions.getString

import com.ralvirex.taxibooker.lataxis.newcastle.R

import com.belronex.passengerapp.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import payment2.PatternCheck

abstract class CustomCancellationReasonViewModel(
    application: Application,
    private val textFormatter: PatternCheck,
    private val submitAction: suspend () -> Unit,
    private val cancellationApi: CancellationApi
) : BaseViewModel(application) {

    /**
     * Holds the latest typed text; the submit reads it at click time, so the reason sent is what
     * was typed at that moment.
     */
    private var otherReasonText: String = ""
    /**
     * Set from outside the class; while it is null, the API submission is skipped.
     */
    var reasonId: String? = null

    /**
     * Each keystroke stores the text, copies it into the state and sets the button's loading flag
     * to whether textFormatter rejects it. isLoading is declared further down, but the lambda only
     * reads it when it runs, which is after construction.
     */
    val otherReasonState: MutableState<CouponInputModel> = mutableStateOf(
        CouponInputModel(
            text = otherReasonText,
            hint = getString(R.string.cancellation_option_other_hint),
            maxLength = 300,
            onTextChange = { value, _ ->
                otherReasonText = value
                otherReasonState.value = otherReasonState.value.copy(text = otherReasonText)
                isLoading.postValue(!textFormatter.matches(otherReasonText))
            }
        )
    )

    private val isLoading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * map rebuilds the ButtonState on each flag change; only isLoading varies, while the text and
     * click handler stay the same.
     */
    val buttonState: LiveData<ButtonState> = isLoading.map {
        ButtonState(
            text = getString(R.string.cancellation_option_other_confirm_cta),
            isLoading = it,
            onClick = ::onCancellationReasonSubmitted
        )
    }

    private fun onCancellationReasonSubmitted() {
        viewModelScope.launch(Dispatchers.IO) {
            // sendCancellation and the API call each get their own DomainCancellationReason, built
            // from the same text.
            sendCancellation(DomainCancellationReason(CancellationReason.OTHER, otherReasonText))
            reasonId?.let { id ->
                cancellationApi.submit(
                    id,
                    DomainCancellationReason(CancellationReason.OTHER, otherReasonText)
                )
            }
            // Runs only after both sends return; if either of them throws, this line is never
            // reached.
            submitAction()
        }
    }

    /**
     * Subclasses decide where the reason goes; it is called on the IO dispatcher from the submit
     * coroutine.
     */
    abstract suspend fun sendCancellation(reason: DomainCancellationReason)
}
