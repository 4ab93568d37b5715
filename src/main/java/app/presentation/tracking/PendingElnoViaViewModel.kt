/*
 * Extends BaseElnoViaViewModel, handing it the tip, cancellation, analytics, formatting,
 * permission and configuration dependencies along with most navigation refs. It adds a two-second
 * refresh interval and the routing done in runOnCompleted. That routing checks the booking held by
 * the base class. A completed booking invokes onNavigateAlternate and an active one invokes
 * onNavigateFallback. Anything else, including a null booking, starts a waiting-type lookup on the
 * IO dispatcher that may invoke onNavigateNext. A private count of those lookups lets repeated
 * errors move on eventually.
 */
package app.presentation.tracking

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.domain.booking.BookingPresenterState
import app.cancelbooking.CancelBookingUseCaseImpl
import app.di2.ZalvoBexRef
import app.di2.BookingCancelledRef
import app.di2.EndAlt2Ref
import app.di2.GoToDriverDetailsRef
import app.di2.GoToRideRatingRef
import app.di2.NotificationsPermissionPromptRef2
import app.di2.ElnoViaStepUpdateRef
import app.format.ResourcePriceFormatter
import app.push.RequestCustomPushPromptUseCase
import app.ui.paymentauth.BaseElnoViaViewModel
import configuration.ConfigurationRepository
import domainmodel.BookingWaitState
import domain.waitingtype.GetBookingWaitingTypeUseCase
import domain.waitingtype.GetBookingWaitingTypeUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

internal class PendingElnoViaViewModel(
    application: Application,
    tipRepository: TipRepository,
    tipUseCase: TipUseCase,
    cancelBookingUseCase: CancelBookingUseCaseImpl,
    trackElnoViaAnalyticsEventUseCase: TrackElnoViaAnalyticsEventUseCaseImpl,
    resourcePriceFormatter: ResourcePriceFormatter,
    bookingCancelledRef: BookingCancelledRef,
    endAlt2Ref: EndAlt2Ref,
    elnoViaStepUpdateRef: ElnoViaStepUpdateRef,
    notificationsPermissionPromptRef: NotificationsPermissionPromptRef2,
    requestCustomPushPromptUseCase: RequestCustomPushPromptUseCase,
    getBookingWaitingTypeUseCase: GetBookingWaitingTypeUseCaseImpl,
    configurationRepository: ConfigurationRepository,
    onNavigateNext: ZalvoBexRef,
    onNavigateAlternate: GoToRideRatingRef,
    onNavigateFallback: GoToDriverDetailsRef
) : BaseElnoViaViewModel(
    application = application,
    bookingFetcher = tipRepository,
    bookingApi = tipUseCase,
    rideCostProvider = cancelBookingUseCase,
    analyticsTracker = trackElnoViaAnalyticsEventUseCase,
    feeFormatter = resourcePriceFormatter,
    onBookingReady = notificationsPermissionPromptRef,
    loadPermission = requestCustomPushPromptUseCase,
    onBookingReferenceChanged = bookingCancelledRef,
    onDismiss = endAlt2Ref,
    onCompleted = elnoViaStepUpdateRef,
    configurationRepository = configurationRepository
) {

    private val getBookingWaitingTypeUseCase: GetBookingWaitingTypeUseCase = getBookingWaitingTypeUseCase
    /**
     * The three refs are stored as () -> Unit, so each navigation is a plain invoke() with no
     * arguments.
     */
    private val onNavigateNext: () -> Unit = onNavigateNext
    private val onNavigateAlternate: () -> Unit = onNavigateAlternate
    private val onNavigateFallback: () -> Unit = onNavigateFallback

    /**
     * The interval is 2000 ms between refreshes, returned through getRefreshInterval for the base
     * class.
     */
    private val pollIntervalMillis = 2000L

    override fun getRefreshInterval(): Long = pollIntervalMillis

    override suspend fun runOnCompleted() {
        // Order matters: completed is tested before active, so a booking matching both goes to
        // onNavigateAlternate, and a null booking fails both checks.
        when {
            booking?.let { BookingPresenterState.isCompleted(it) } == true -> {
                onNavigateAlternate.invoke()
            }

            booking?.let { BookingPresenterState.isActive(it) } == true -> {
                onNavigateFallback.invoke()
            }

            else -> {
                // Incremented before launch on every lookup, whether it succeeds or not, so the
                // coroutine sees this call's count.
                stepChangeCount++
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = getBookingWaitingTypeUseCase.getWaitingType()) {
                        is DataResult.Success -> {
                            when (result.data) {
                                // Both assigning-driver states move on at once, and any other
                                // state leaves the screen waiting for the next completion call.
                                BookingWaitState.ASSIGNING_DRIVER_SHORT_WAIT,
                                BookingWaitState.ASSIGNING_DRIVER_LONG_WAIT -> onNavigateNext.invoke()
                                else -> {}
                            }
                        }

                        is DataResult.Error -> {
                            // On failure, move on only after more than two attempts.
                            if (stepChangeCount > 2) {
                                // For example, errors on the first and second lookups do nothing,
                                // while a third lookup that errors sees a count of 3 and
                                // navigates, even if earlier lookups succeeded.
                                onNavigateNext.invoke()
                            }
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at 0 and is only ever incremented, so once the count passes 2 every later error
     * navigates.
     */
    private var stepChangeCount = 0
}
