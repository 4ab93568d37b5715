/*
 * Drives the screen shown when no driver was found. The constructor hands most dependencies to
 * BaseElnoViaViewModel, wrapping the permission-prompt and cancel callbacks in action objects, and
 * keeps the rest as typed fields. The init block fills the title, subtitles and call-to-action
 * button from string resources. Each booking refresh stops the refresh and can then replace the
 * screen state with text taken from a dispatch-cancelled booking notice.
 */
package app.elnovia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import bookingmodel.BookingStatus
import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.cancelbooking.CancelBookingUseCaseImpl
import configuration.ConfigurationRepository
import app.di2.DatePickerAltRef
import app.di2.DriverNotFoundViewModelCoroutine
import app.di2.EmptyStringCallback
import app.di2.EndTertiaryAdapter
import app.di2.NotificationsPermissionPromptRef
import app.di2.ReschedulingRef
import app.di2.TimePickerAlt2Ref
import app.format.ResourcePriceFormatter
import app.maxbooking.MaxBookingDateUseCase
import app.maxbooking.MaxBookingDateUseCaseImpl
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import app.push.RequestCustomPushPromptUseCase
import app.extensions.getString
import app.ui.components.ActionableTextModel
import app.ui.paymentauth.BaseElnoViaViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import result.DataResult
import java.time.ZonedDateTime

internal class DriverNotFoundViewModel(
    application: Application,
    trackingRepository: IntentLoaderImpl,
    dispatchRepository: MaxBookingDateUseCaseImpl,
    configuration: DatePickerAltRef,
    pairing: TimePickerAlt2Ref,
    track: TrackElnoViaAnalyticsEventUseCaseImpl,
    stateRepository: EndTertiaryAdapter,
    baseViewModelCoroutine: DriverNotFoundViewModelCoroutine,
    bookingApi: TipRepository,
    rideCostProvider: TipUseCase,
    cancelBookingUseCase: CancelBookingUseCaseImpl,
    onBookingCancelled: EmptyStringCallback,
    feeFormatter: ResourcePriceFormatter,
    notificationsPermissionPromptRef: NotificationsPermissionPromptRef,
    requestCustomPushPromptUseCase: RequestCustomPushPromptUseCase,
    reschedulingRef: ReschedulingRef,
    configurationRepository: ConfigurationRepository,
) : BaseElnoViaViewModel(
    application,
    bookingApi,
    rideCostProvider,
    cancelBookingUseCase,
    track,
    feeFormatter,
    NotificationsPromptAction(notificationsPermissionPromptRef),
    requestCustomPushPromptUseCase,
    BookingCancelledAction(onBookingCancelled),
    stateRepository,
    baseViewModelCoroutine,
    configurationRepository,
) {
    /**
     * Exposed through its interface type, so callers cannot reach the implementation's extra
     * members.
     */
    val trackingRepository: IntentLoader = trackingRepository
    val dispatchRepository: MaxBookingDateUseCase = dispatchRepository
    /**
     * The injected object is itself this suspend function type; it takes the current and an
     * optional new pickup time and returns a DataResult holding an optional time.
     */
    val fetchAvailability: suspend (pickupTime:
        ZonedDateTime, newPickupTime: ZonedDateTime?) -> DataResult<ZonedDateTime?> =
        configuration
    val fetchAvailability2: suspend (newPickupTime: ZonedDateTime) -> DataResult<ZonedDateTime?> =
        pairing
    val onDismiss2: suspend () -> Unit = reschedulingRef
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var pickupTime: ZonedDateTime
    /**
     * Starts from the default state, is rebuilt in init and is replaced again on matching booking
     * refreshes.
     */
    val state = MutableStateFlow(DriverNotFoundScreenState())

    /**
     * Fixed pair of subtitles, also used as the fallback when a booking notice does not supply
     * exactly two.
     */
    val subtitles: List<String> =
        listOf(
            getString(R.string.elnoVia_driverNotFound_screen_subtitle1),
            getString(R.string.elnoVia_driverNotFound_screen_subtitle2)
        )
    val title: String = getString(R.string.elnoVia_driverNotFound_screen_title)
    val ctaButton = MutableLiveData<ActionableTextModel>()

    init {
        val remaining = getString(R.string.elnoVia_driverNotFound_screen_cta)

        // Passing this view model into RequestRescheduleReference gives the button's action access
        // to it.
        ctaButton.value = ActionableTextModel(remaining, true, RequestRescheduleReference(this))

        // Title and subtitles are reset, but allowPreBooking is copied from the current state,
        // which at this point is still the default.
        state.update {
            DriverNotFoundScreenState(
                getString(R.string.elnoVia_driverNotFound_screen_title),
                subtitles,
                allowPreBooking = it.allowPreBooking
            )
        }
    }

    /**
     * The refresh is always stopped first; the state changes only when the booking's notice has
     * status DISPATCH_CANCELLED, and otherwise stays as it was.
     */
    override fun onBookingRefreshed() {
        stopRefresh()

        booking?.notice?.takeIf { it.status == BookingStatus.DISPATCH_CANCELLED }
            ?.let { bookingNotice ->
                state.update {
                    // Each field falls back on its own. A notice with a null title, three
                    // subtitles and a null allowPreBooking yields the resource title, the default
                    // two subtitles and true.
                    DriverNotFoundScreenState(
                        bookingNotice.title ?: title,
                        bookingNotice.subtitles?.takeIf { subtitles -> subtitles.size == 2 }
                            ?: subtitles,
                        bookingNotice.allowPreBooking ?: true
                    )
                }
            }
    }
}
