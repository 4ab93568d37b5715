/*
 * Drives the waiting screen shown while a booking searches for a driver, keeping all screen data
 * in one MutableStateFlow. On each booking refresh it loads the driver once, builds payment
 * details and a fare breakdown, and merges them into the state. Once the booking is confirmed, it
 * sets the header title, stores any wait messages from the booking, and may start one coroutine
 * that cycles those messages as a segmented progress animation. The remaining overrides send
 * analytics events, and setLiveLocationSharing stores the user's choice and hides the prompt.
 */
package app.zalvobex

import a10.toPaymentDetails
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.push.RequestCustomPushPromptUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.cancelbooking.CancelBookingUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mq.paymentDetailsFrom
import bookingmodel.BookingStatus
import domainmodel.BookingWaitState
import configuration.ConfigurationRepository
import app.bookings.model.BookingsDetailsModel
import app.di2.AssigningCancellationReasonsRef
import app.di2.EndAssigningRef
import app.di2.ElnoViaStepUpdateRef
import app.di2.NotificationsPermissionPromptAltRef
import app.extensions.getString
import app.fare.FareFetcherUseCase
import tk.ShareLocationPreference
import tk.ShareLocationRepository
import app.format.PriceFormatter
import result.DataResult
import wn.FareEstimator
import app.ui.paymentauth.BaseElnoViaViewModel
import app.analytics.events.SearchDriverCancelRideConfirmSelectedEvent
import app.analytics.events.SearchDriverCancelRideDialogViewedEvent
import app.analytics.events.SearchDriverCancelRideSelectedEvent
import app.analytics.events.SearchDriverRideCancelledViewedEvent
import app.analytics.events.SearchDriverViewedEvent
import app.analytics.events.ShareLocationAllowedEvent
import app.analytics.events.ShareLocationDeniedEvent
import yd.DomainBookingDriver

internal class ZalvoBexViewModel(
  application: Application,
  rideCostProvider: TipRepository,
  bookingUpdateProvider: TipUseCase,
  cancelBookingUseCase: CancelBookingUseCaseImpl,
  private val pricingRepository: PriceFormatter,
  assigningCancellationReasonsRef: AssigningCancellationReasonsRef,
  endAssigningRef: EndAssigningRef,
  elnoViaStepUpdateRef: ElnoViaStepUpdateRef,
  notificationsPermissionPromptAltRef: NotificationsPermissionPromptAltRef,
  requestCustomPushPromptUseCase: RequestCustomPushPromptUseCase,
  private val fareFetcher: FareFetcherUseCase,
  private val trackEventUseCase: TrackElnoViaAnalyticsEventUseCaseImpl,
  private val fareEstimator: FareEstimator,
  private val configurationRepository: ConfigurationRepository,
  private val elnoViaStep: () -> Unit,
  private val liveLocationSettings: ShareLocationRepository,
) : BaseElnoViaViewModel(
    application,
    rideCostProvider,
    bookingUpdateProvider,
    cancelBookingUseCase,
    trackEventUseCase,
    pricingRepository,
    notificationsPermissionPromptAltRef,
    requestCustomPushPromptUseCase,
    assigningCancellationReasonsRef,
    endAssigningRef,
    elnoViaStepUpdateRef,
    configurationRepository,
) {

  /**
   * Written from the refresh coroutine, the animation coroutine and the setters, always through
   * update or compareAndSet, so concurrent writes do not overwrite each other with stale copies.
   */
  val uiStateFlow = MutableStateFlow(ZalvoBexScreenState())

  /**
   * Filled by the first successful fareFetcher call and then reused; after an error it stays null,
   * so the next refresh tries again.
   */
  private var driver: DomainBookingDriver? = null

  /**
   * Handle to the running animation coroutine, checked so that at most one animation is started at
   * a time.
   */
  private var animationJob: Job? = null

  /**
   * Fallback messages used when the booking supplies none; its size of three also sets the segment
   * delay.
   */
  private val waitMessages = listOf(
    getString(R.string.assigning_driver_trip_message_1),
    getString(R.string.assigning_driver_trip_message_2),
    getString(R.string.assigning_driver_trip_message_3)
  )
  /**
   * Set from the confirmed booking's wait details; while null, the animation uses waitMessages.
   */
  private var bookingWaitMessages: List<String>? = null

  private suspend fun animateShortWaitingScreen() {
    val numberOfSegments = 4
    // Integer maths from the three fallback messages: 15 / 3 = 5, times 1000 = 5000 ms per
    // segment, so each message lasts about 20 s and one pass over three messages takes about 60 s.
    val delayTimePerSegment = 15 / waitMessages.size * 1000L

    // Read once when the animation starts, so messages that arrive later only apply to the next
    // run.
    val messageList = bookingWaitMessages ?: waitMessages
    messageList.forEach { waitMessage ->
      uiStateFlow.update {
        // Resets the counter to -1 so that the first increment in the loop shows segment 0.
        it.copy(
          numberOfSegments = numberOfSegments,
          animatedProgressSegment = -1
        )
      }

      for (segment in 0 until numberOfSegments) {
        // Moves on to the next message once the animation job has stopped or the screen is no longer the short wait one
        if (animationJob?.isActive == false) {
          break
        }

        // Only the inner loop stops; each remaining message still resets the segment count and
        // then breaks at once.
        if (uiStateFlow.value.screenType != ScreenType.SHORT_WAIT_SCREEN) {
          break
        }
        uiStateFlow.update {
          it.copy(
            message = waitMessage,
            numberOfSegments = numberOfSegments,
            animatedProgressSegment = it.animatedProgressSegment + 1
          )
        }

        // Cancelling animationJob ends the function at this suspension point.
        delay(delayTimePerSegment)
      }
    }
  }

  /**
   * A null wait state, or any state other than the short wait, maps to the long-wait screen.
   */
  private fun BookingWaitState?.waitScreen(): ScreenType =
    when(this) {
      BookingWaitState.ASSIGNING_DRIVER_SHORT_WAIT -> ScreenType.SHORT_WAIT_SCREEN
      else -> ScreenType.LONG_WAIT_SCREEN
    }

  override fun onBookingRefreshed() {
    // The launch returns without waiting, so the status handling below does not wait for this
    // coroutine to finish.
    viewModelScope.launch {
      if (driver == null) {
        withContext(Dispatchers.IO) {
          when (val fare = fareFetcher()) {
            is DataResult.Error -> Unit // no op
            is DataResult.Success -> driver = fare.data
          }
        }
      }

      val maybePaymentDetails = booking?.pricing?.toPaymentDetails(
        this@ZalvoBexViewModel, pricingRepository, configurationRepository.getCurrencyCode(), true
      )

      // An empty breakdown is used when the booking has no pricing.
      val fareBreakdown = if (booking?.pricing == null) {
        emptyList()
      } else {
        fareEstimator.estimate(booking!!.pricing!!)
      }

      // Retries whenever another writer, such as the animation, changed the state between reading
      // and setting it, so its progress is kept while the booking fields are rewritten.
      do {
        val currentState = uiStateFlow.value
        val waitScreen = booking?.waitState.waitScreen()
        val actualScreenHeaderTitle = getString(R.string.elnoVia_screen_main_title_searchDriver)
        val currentBooking = booking
        val actualReference = currentBooking?.reference
        val actualPaymentDetail = currentBooking?.let { domainBooking ->
          BookingsDetailsModel(
            paymentDetailsFrom(domainBooking.copy(driver = driver))
          )
        }
        // The sharing prompt shows only while the stored preference is still UNKNOWN.
        val thisUiState = currentState.copy(
          waitingScreenTitle = actualScreenHeaderTitle,
          bookingDetailsAvailable = true,
          screenType = waitScreen,
          bookingId = actualReference,
          bookingsDetailsModel = actualPaymentDetail,
          paymentDetailList = maybePaymentDetails,
          howFeesWorkExplanation = fareBreakdown,
          showLiveLocationSharingScreen = liveLocationSettings.get() == ShareLocationPreference.UNKNOWN
        )
      } while (!uiStateFlow.compareAndSet(currentState, thisUiState))
    }

    // Only a confirmed booking changes the title or starts the animation; every other status
    // leaves the state as it is.
    when (booking?.waitDetails?.status) {
      BookingStatus.BOOKING_CONFIRMED -> {
        val waitDetails = booking?.waitDetails
        // A title sent by the server wins; otherwise the short wait uses the search title and
        // every other state uses the long-wait title.
        val actualTitle = when (booking?.waitState) {
          BookingWaitState.ASSIGNING_DRIVER_SHORT_WAIT -> waitDetails?.title
            ?: getString(R.string.elnoVia_screen_main_title_searchDriver)

          else -> waitDetails?.title
            ?: getString(R.string.assigning_driver_long_wait_title)
        }
        // Stored before the animation starts so that a new run picks these messages up.
        bookingWaitMessages = waitDetails?.messages
        uiStateFlow.update {
          it.copy(
            waitingScreenTitle = actualTitle,
          )
        }
        // Repeated refreshes do not restart a running animation; once a pass has ended, a later
        // refresh in the short-wait state starts a new one.
        if (animationJob?.isActive != true) {
          val currentWaitScreenType = booking?.waitState.waitScreen()

          if (currentWaitScreenType == ScreenType.SHORT_WAIT_SCREEN) {
            animationJob?.cancel()
            animationJob = null
            animationJob = viewModelScope.launch { animateShortWaitingScreen() }
          }
        }
      }

      else -> Unit

    }
  }

  /**
   * Each of these callbacks sends a single analytics event without blocking.
   */
  override fun onCancelStarted() {
    trackAsync(trackEventUseCase, SearchDriverCancelRideSelectedEvent)
  }

  override fun trackCancelDialogView() {
    trackAsync(trackEventUseCase, SearchDriverCancelRideDialogViewedEvent)
  }

  override fun onCancelDialogPrepare() {
    trackAsync(trackEventUseCase, SearchDriverCancelRideConfirmSelectedEvent)
  }

  override fun onStopped() {
    trackAsync(trackEventUseCase, SearchDriverViewedEvent)
  }

  override fun onRefreshStarted() {
    trackAsync(trackEventUseCase, SearchDriverRideCancelledViewedEvent)
  }

  /**
   * Once a choice is stored, the preference is no longer UNKNOWN, so later refreshes keep the
   * prompt hidden as well.
   */
  fun setLiveLocationSharing(share: Boolean) {
    if (share) {
      liveLocationSettings.update(ShareLocationPreference.SHARE_LIVE_LOCATION)
      trackAsync(trackEventUseCase, ShareLocationAllowedEvent)
    } else {
      liveLocationSettings.update(ShareLocationPreference.DO_NOT_SHARE_LIVE_LOCATION)
      trackAsync(trackEventUseCase, ShareLocationDeniedEvent)
    }

    uiStateFlow.update {
      it.copy(showLiveLocationSharingScreen = false)
    }
  }
}
