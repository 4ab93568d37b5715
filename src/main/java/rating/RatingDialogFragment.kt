package rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import dialogs.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Yes/no dialog asking the user to rate the app; its choices update the stored prompt state.
 */
abstract class RatingDialogFragment<T : RatingViewModel>(
  viewModelClass: Class<T>,
) : BaseBottomSheet<T>(viewModelClass) {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AppDialog(
      context = context,
      title = getString(
        R.string.appRating_dialog_title_appRating
      ),
      message = getString(
        R.string.appRating_dialog_text_appRating
      ),
      positiveButtonText = getString(
        R.string.appRating_dialog_button_yes
      ),
      negativeButtonText = getString(
        R.string.appRating_dialog_button_no
      ),
      onPositiveAction = {
        viewModel.onPositiveActionSelected()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
          // Store navigation runs first, so acceptance is saved only if it does not throw.
          viewModel.promptAction.invoke()
          viewModel.ratingStore.setRatingAccepted()
        }
      },
      onNegativeAction = {
        viewModel.onNegativeActionSelected()
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.ratingStore.setPromptShown() }
      },
      onDismissAction = { viewModel.onDismissed() }
    ).dialog
      .takeIf { it != null } ?: run {
      // With no dialog to show, the fragment closes itself and returns the default dialog so that
      // creation still completes.
      dismiss()
      super.onCreateDialog(savedInstanceState)
    }
  }

  /**
   * The view model is the activity's: the yes's store page and the prompt's marks are done in its scope after the
   * dialog closes, which would otherwise clear it.
   */
  override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

  /** The dialog is all there is (onCreateDialog): no content view, so no loader to follow on one. */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

  /**
   * Every dismissal, including after yes or no, marks the prompt as shown.
   */
  override fun onDismiss(dialog: DialogInterface) {
    // The write runs in the view model scope, so it outlives this fragment.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.ratingStore.setPromptShown()
    }
    super.onDismiss(dialog)
  }
}
