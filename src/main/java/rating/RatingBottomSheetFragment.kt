/*
 * Shows a rating view model as a fully expanded bottom sheet drawn by RatingScreen. Loading starts
 * once the view exists, in the view model's scope on the IO dispatcher, so it runs off the main
 * thread and is tied to the view model, not the view.
 */
package rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RatingBottomSheetFragment<T : RatingViewModel2>(
  viewModelClass: Class<T>,
) : BaseBottomSheet<T>(viewModelClass) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModel
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.load()
    }
    (dialog as BottomSheetDialog).run {
      // Opens the sheet straight at full height instead of the collapsed peek state.
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val ctx = requireContext()
    return ComposeView(ctx).apply {
      setContent {
       RatingScreen(viewModel)
      }
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // onCancel fires on back press or a touch outside the sheet, not on a dismiss from code, so
    // requestDismiss runs only in those cases.
    viewModel.requestDismiss()
  }

  override fun onResume() {
    super.onResume()
    viewModel.hideLoading()
  }
}
