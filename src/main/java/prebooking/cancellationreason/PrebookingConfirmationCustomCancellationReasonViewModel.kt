/*
 * Custom-reason view model built on CustomCancellationReasonViewModel. cancellationApi is used
 * here only by passing it to the base. Its sendCancellation and refresh overrides only send
 * analytics events through reasonRepository.
 */
package prebooking.cancellationreason

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CustomCancellationReasonViewModel
import app.di2.BookingConfirmationDismissedRef2
import com.belronex.passengerapp.presentation.base.trackSuspend
import booking.BookingUpdateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.ResourceProvider
import events.RefreshCustomReason
import events.ReasonSelected

class PrebookingConfirmationCustomCancellationReasonViewModel(
    application: Application,
    dismissedLock: BookingConfirmationDismissedRef2,
    cancellationApi: BookingUpdateApi,
    private val reasonRepository: TrackAnalyticsEventUseCase,
    resources: ResourceProvider
) : CustomCancellationReasonViewModel(application, cancellationApi, dismissedLock, resources) {

    override suspend fun sendCancellation(reason: DomainCancellationReason) {
        // The override records a ReasonSelected event and nothing else.
        reasonRepository.trackSuspend(ReasonSelected(reason))
    }

    override fun refresh() {
        // Launched in viewModelScope on Dispatchers.Default, so refresh does not wait for tracking
        // to finish.
        viewModelScope.launch(Dispatchers.Default) {
            reasonRepository.trackSuspend(RefreshCustomReason)
        }
    }
}
