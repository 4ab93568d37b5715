/*
 * Gives RatingViewModel2 the booking to rate from a tip source rather than by id, and turns the
 * five UI hooks into the same analytics events as the booking-history variant. The end-trip result
 * handler, the end-trip async handler and the store-prompt ref fill the base class's
 * ratingDismissedRef, refreshRef and storeRatingPromptHandler slots. No id has to be set before
 * loading, because fetchTip alone decides which booking is rated.
 */
package rating

import android.app.Application
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.analytics.events.RideRatingSubmitFailedEvent
import app.analytics.events.RideRatingSubmitSelectedEvent
import app.analytics.events.RideRatingSubmitSucceededEvent
import app.analytics.events.RideRatingViewedEvent
import app.analytics.rateapp.RateAppEvent
import app.booking.tip.BookingTipSource
import app.di2.EndTripAsyncHandler
import app.di2.EndTripResultHandler
import app.di2.GoToStoreRatingPromptRef
import app.cylania.RequestCylaNiaUseCaseImpl
import booking.Booking2
import bookingresult.BookingFetchResult
import com.belronex.passengerapp.presentation.base.trackAsync
import domain.rating.CreateBookingRatingUseCaseImpl
import errors.AppError
import feedback.GetFeedbackOptionsUseCase
import ratingprompt.RatingPromptRepositoryImpl
import rating.feedback.RatingFeedbackFetcherImpl
import result.DataResult

class ElnoViaRatingViewModel(
  application: Application,
  createRating: CreateBookingRatingUseCaseImpl,
  getFeedbackOptions: GetFeedbackOptionsUseCase,
  ratingStore: RatingPromptRepositoryImpl,
  ratingFeedbackFetcher: RatingFeedbackFetcherImpl,
  requestCylaNia: RequestCylaNiaUseCaseImpl,
  endTripResultHandler: EndTripResultHandler,
  endTripAsyncHandler: EndTripAsyncHandler,
  goToStoreRatingPromptRef: GoToStoreRatingPromptRef,
  private val bookingRepository: BookingTipSource,
  private val navigationEvents: TrackElnoViaAnalyticsEventUseCaseImpl
) : RatingViewModel2(
  application = application,
  createBookingRatingUseCase = createRating,
  getFeedbackOptionsUseCase = getFeedbackOptions,
  ratingPromptRepository = ratingStore,
  ratingFeedbackFetcher = ratingFeedbackFetcher,
  requestCylaNiaUseCase = requestCylaNia,
  ratingDismissedRef = endTripResultHandler,
  refreshRef = endTripAsyncHandler,
  storeRatingPromptHandler = goToStoreRatingPromptRef,
) {
  /**
   * Only a CachedBooking result yields a booking. FoundBooking and BookingNotFound both map to the
   * same "Unable to fetch booking." error, so a booking that is found but not cached is reported
   * exactly like a missing one.
   */
  override suspend fun loadBooking(): DataResult<Booking2> {
    return when (val result = bookingRepository.fetchTip()) {
      is BookingFetchResult.CachedBooking -> DataResult.Success(result.booking)
      is BookingFetchResult.FoundBooking -> DataResult.Error(AppError("Unable to fetch booking."))
      is BookingFetchResult.BookingNotFound -> DataResult.Error(AppError("Unable to fetch booking."))
    }
  }

  override fun showLoading() {
    trackAsync(navigationEvents, RideRatingSubmitSelectedEvent)
  }

  /**
   * RatingBottomSheetFragment calls this in every onResume, so each resume sends one viewed event.
   */
  override fun hideLoading() {
    trackAsync(navigationEvents, RideRatingViewedEvent)
  }

  override fun clearError() {
    trackAsync(navigationEvents, RateAppEvent)
  }

  override fun showError() {
    trackAsync(navigationEvents, RideRatingSubmitFailedEvent)
  }

  override fun closeRating() {
    trackAsync(navigationEvents, RideRatingSubmitSucceededEvent)
  }
}
