/*
 * Base for the view models behind RatingDialogFragment. The dialog calls the three hooks on yes,
 * no and dismiss, then uses ratingStore and promptAction on the IO dispatcher.
 */
package rating

import android.app.Application
import app.di2.GoToStoreAdapter
import com.belronex.passengerapp.presentation.base.BaseViewModel
import ratingprompt.RatingPromptRepository
import ratingprompt.RatingPromptRepositoryImpl

abstract class RatingViewModel(
  application: Application,
  ratingStore: RatingPromptRepositoryImpl,
  promptAction: GoToStoreAdapter
) : BaseViewModel(application) {
  val ratingStore: RatingPromptRepository = ratingStore
  val promptAction: suspend () -> Unit = promptAction

  abstract fun onNegativeActionSelected()
  abstract fun onDismissed()
  abstract fun onPositiveActionSelected()
}
