/*
 * Backs a pre-booking details screen by filling in PreBookingViewModel's hooks. It loads the
 * booking for bookingId, calculates that booking's fare, and sends analytics events for the edit,
 * calendar and back clicks. The toolbar is built once during construction, with a back arrow whose
 * click calls requestDismiss. bookingId must be set before fetchBooking runs. fetchFare needs the
 * inherited booking to be non-null.
 */
package app.selritec

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.events.AddToCalendarClickEvent
import app.analytics.events.BackClickEvent
import app.analytics.events.EditPrebookingClickEvent
import booking.Booking2 as Booking
import app.booking6.PreBookingViewModel
import app.content.LocalizedContentSource
import app.deliveryorder.model.ToolbarModel
import app.di2.AddToCalendarRef
import app.di2.HistoryConfirmationBackRef
import app.di2.HistoryEditPrebookingRef
import errors.AppError
import app.fare.FareCalculatorImpl
import app.pairing.intent.IntentLoaderImpl
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import configuration.ConfigurationRepository
import eligibility.EligibilityRequest
import fare2.AndroidFareFormatter
import app.extensions.getString
import result.DataResult

class SelriTecDetailsViewModel(
    application: Application,
    fareFormatter: AndroidFareFormatter,
    intentLoader: IntentLoaderImpl,
    eventNavigator: HistoryEditPrebookingRef,
    iCalendarRepository: AddToCalendarRef,
    eventNavigator2: HistoryConfirmationBackRef,
    private val bookingRepository: LocalizedContentSource,
    private val fareRepository: FareCalculatorImpl,
    private val analytics: DelegatingAnalyticsEventUseCase,
    configurationRepository: ConfigurationRepository
) : PreBookingViewModel(
    application,
    fareFormatter,
    intentLoader,
    configurationRepository,
    eventNavigator,
    iCalendarRepository,
    eventNavigator2
) {

    /**
     * Holds the toolbar title and back-arrow model, which is set in init.
     */
    val uiState = MutableLiveData<ToolbarModel>()

    /**
     * When this is null, fetchBooking returns an AppError instead of querying the repository.
     */
    var bookingId: String? = null

    override suspend fun fetchBooking(): DataResult<Booking> {
         return bookingId?.let {
            bookingRepository.fetchContent(it)
        } ?: DataResult.Error(AppError("Missing booking id"))
    }

    /**
     * Returns an AppError until the inherited booking has been set.
     */
    override suspend fun fetchFare(): DataResult<EligibilityRequest> {
        return booking?.let { fareRepository.calculateFare(it) } ?: DataResult.Error(AppError("Fetched booking not available to fetch fare."))
    }

    /**
     * Each tracking hook sends one fixed event through the shared analytics use case.
     */
    override fun trackEditPrebookingClick() {
        trackAsync(analytics, EditPrebookingClickEvent)
    }

    override fun trackAddToCalendarClick() {
        trackAsync(analytics, AddToCalendarClickEvent)
    }

    override fun trackBackClick() {
        trackAsync(analytics, BackClickEvent)
    }

    /**
     * uiState is declared above this block, so it already exists here. LiveData.setValue must run
     * on the main thread, so this view model has to be constructed on the main thread.
     */
    init {
        uiState.setValue(
            ToolbarModel(
                title = getString(R.string.prebook_screen_title),
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = RequestDismissReference(this)
                )
            )
        )
    }


}
