/*
 * Tracks a scheduled or immediate analytics event. It then checks the pickup, destination and name
 * form states. It writes an inline error into each empty one, clears it on each filled one, and
 * launches submission only when all three are filled.
 */
package app.deliveryorder

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.launch
import resources.StringResources
import tracking.ImmediateRequestAnalytics
import tracking.ScheduledRequestAnalytics

/* Validates the required delivery fields and sends the request once none is blank. */
class RequestCreateDeliveryReference(
    private val viewModelImpl: DeliveryOrderViewModelImpl
) : () -> Unit {


    override fun invoke() {
        // If scheduledTime is set, ScheduledRequestAnalytics is chosen. Otherwise the if yields
        // null, and the elvis falls back to ImmediateRequestAnalytics.
        val analyticsEvent: AnalyticsEvent =
            (if (viewModelImpl.scheduledTime != null) ScheduledRequestAnalytics else null) ?: ImmediateRequestAnalytics
        // Tracking comes before validation, so a request with empty fields still sends its event.
        viewModelImpl.trackAsync(viewModelImpl.navigator, analyticsEvent)

        // isNullOrEmpty treats null and "" alike; a text of only spaces passes this check.
        val errorString = if (viewModelImpl.pickupForm.value.text.isNullOrEmpty()) {
            (StringResources.getString(
                viewModelImpl,
                R.string.delivery_form_inline_error_message
            ))
        } else {
            null
        }
        val errorString2 = if (viewModelImpl.destinationForm.value.text.isNullOrEmpty()) {
            (StringResources.getString(
                viewModelImpl,
                R.string.delivery_form_inline_error_message
            ))
        } else {
            null
        }
        val errorString3 = if (viewModelImpl.nameForm.value.text.isNullOrEmpty()) {
            (StringResources.getString(
                viewModelImpl,
                R.string.delivery_form_inline_error_message
            ))
        } else {
            null
        }

        // All three states are rewritten before the early return. Every empty field shows its
        // message at once, and a field filled since the last attempt loses its old message.
        viewModelImpl.pickupForm.value = viewModelImpl.pickupForm.value.copy(errorMessage = errorString)
        viewModelImpl.destinationForm.value =
            viewModelImpl.destinationForm.value.copy(errorMessage = errorString2)
        viewModelImpl.nameForm.value = viewModelImpl.nameForm.value.copy(errorMessage = errorString3)

        // For example, with pickup filled and both destination and name empty, two messages are
        // set, the method returns here, and nothing is sent.
        if (errorString != null || errorString2 != null || errorString3 != null) {
            return
        }
        viewModelImpl.viewModelScope.launch(gx.p0_2.b) {
            SendDeliveryRequestContinuation(viewModelImpl).invoke()
        }
    }
}
