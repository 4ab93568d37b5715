/*
 * Links the app-rating dialog's three outcomes to analytics. RatingDialogFragment calls
 * onPositiveActionSelected, onNegativeActionSelected and onDismissed, and each of them sends one
 * rate-app event via trackAsync. The rating store and the store-opening action pass straight to
 * RatingViewModel, where the dialog reads them to open the store and to record how the prompt
 * ended.
 */
package rating

import android.app.Application
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.analytics.rateapp.RateAppCancel
import app.analytics.rateapp.RateAppDismiss
import app.analytics.rateapp.RateAppGotoStore
import app.di2.GoToStoreAdapter
import com.belronex.passengerapp.presentation.base.trackAsync
import ratingprompt.RatingPromptRepositoryImpl

class PlayStoreRatingViewModel(
  application: Application,
  ratingStore: RatingPromptRepositoryImpl,
  promptAction: GoToStoreAdapter,
  private val navigationEvents: TrackElnoViaAnalyticsEventUseCaseImpl
) : RatingViewModel(application, ratingStore, promptAction) {

  override fun onNegativeActionSelected() {
    trackAsync(navigationEvents, RateAppCancel)
  }

  override fun onDismissed() {
    trackAsync(navigationEvents, RateAppDismiss)
  }

  override fun onPositiveActionSelected() {
    trackAsync(navigationEvents, RateAppGotoStore)
  }
}
