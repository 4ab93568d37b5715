/*
 * Gives RatingViewModel2 the booking to rate by looking up a settable id in the history
 * repository, and turns the five UI hooks into analytics events. Every constructor argument except
 * the repository and the tracker goes straight to the base class under its base-class name.
 * bookingId must be assigned before loadBooking runs, because loadBooking reads it at that point.
 * None of the overridden hooks changes any state here; each one sends exactly one event through
 * trackAsync.
 */
package rating

import android.app.Application
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.analytics.events.RideRatingSubmitFailedEvent
import app.analytics.events.RideRatingSubmitSelectedEvent
import app.analytics.events.RideRatingSubmitSucceededEvent
import app.analytics.events.RideRatingViewedEvent
import app.analytics.rateapp.RateAppEvent
import app.cylania.RequestCylaNiaUseCaseImpl
import app.di2.RatingDismissedRef
import app.di2.RefreshRef
import app.di2.StoreRatingPromptHandler
import booking.Booking2
import com.belronex.passengerapp.presentation.base.trackAsync
import domain.rating.CreateBookingRatingUseCaseImpl
import errors.AppError
import feedback.GetFeedbackOptionsUseCase
import ratingprompt.RatingPromptRepositoryImpl
import rating.feedback.RatingFeedbackFetcherImpl
import history.HistoryRepository
import result.DataResult

class BookingRatingViewModel(
  application: Application,
  createRating: CreateBookingRatingUseCaseImpl,
  getFeedbackOptions: GetFeedbackOptionsUseCase,
  ratingStore: RatingPromptRepositoryImpl,
  ratingFeedbackFetcher: RatingFeedbackFetcherImpl,
  requestCylaNia: RequestCylaNiaUseCaseImpl,
  ratingDismissedRef: RatingDismissedRef,
  refreshRef: RefreshRef,
  storeRatingPromptHandler: StoreRatingPromptHandler,
  private val bookingRepository: HistoryRepository,
  private val navigationEvents: TrackElnoViaAnalyticsEventUseCaseImpl,
) : RatingViewModel2(
  application = application,
  createBookingRatingUseCase = createRating,
  getFeedbackOptionsUseCase = getFeedbackOptions,
  ratingPromptRepository = ratingStore,
  ratingFeedbackFetcher = ratingFeedbackFetcher,
  requestCylaNiaUseCase = requestCylaNia,
  ratingDismissedRef = ratingDismissedRef,
  refreshRef = refreshRef,
  storeRatingPromptHandler = storeRatingPromptHandler,
) {

  /**
   * This is read only when loadBooking runs. If it is null then, loadBooking returns a
   * DataResult.Error with "Missing booking id" and never calls the repository.
   */
  var bookingId: String? = null
  override suspend fun loadBooking(): DataResult<Booking2> {
    val bookingId = this.bookingId
      ?: return DataResult.Error(
        AppError("Missing booking id")
      )
    // The booking as the server has it now (the history's details of it).
    return bookingRepository.fetchBookingDetails(bookingId)
  }

  override fun showLoading() {
    trackAsync(navigationEvents, RideRatingSubmitSelectedEvent)
  }

  /**
   * RatingBottomSheetFragment calls this in every onResume, so the viewed event goes out once per
   * resume, not once per sheet.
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
