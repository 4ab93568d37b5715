/*
 * Reason-list view model that passes its dependencies to CancellationReasonListViewModel in the
 * base's own order. It overrides only two hooks, reason selection and refresh. Both hooks only
 * send analytics events through reasonRepository, which is a TrackAnalyticsEventUseCase.
 */
package prebooking.cancellationreason

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CancellationReasonListViewModel
import app.di2.BookingConfirmationDismissedRef
import app.di2.CustomCancellationReasonRef
import com.belronex.passengerapp.presentation.base.trackSuspend
import submission.ReasonSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.ResourceProvider
import events.RefreshReasons
import events.ReasonSelected

class PrebookingConfirmationCancellationReasonListViewModel(
    application: Application,
    dismissingState: BookingConfirmationDismissedRef,
    customReasonState: CustomCancellationReasonRef,
    bookingChange: ReasonSubmitter,
    private val reasonRepository: TrackAnalyticsEventUseCase,
    resources: ResourceProvider
) : CancellationReasonListViewModel(
    application,
    bookingChange,
    resources,
    customReasonState,
    dismissingState
) {

    override suspend fun onReasonSelected(reason: DomainCancellationReason) {
        // Only records a ReasonSelected event; no other work happens in this override.
        reasonRepository.trackSuspend(ReasonSelected(reason))
    }

    override fun refresh() {
        // Runs on Dispatchers.Default within viewModelScope, so it is cancelled when the view
        // model is cleared. refresh returns before tracking ends.
        viewModelScope.launch(Dispatchers.Default) {
            reasonRepository.trackSuspend(RefreshReasons)
        }
    }
}
