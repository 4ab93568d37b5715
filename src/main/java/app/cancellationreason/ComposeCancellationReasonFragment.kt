/*
 * Bottom-sheet base that hosts the reason screen in a ComposeView bound to a view model of the
 * given subclass type. Before the view is built it sets the dialog window's soft-input mode, and
 * each resume notifies the view model.
 */
package app.cancellationreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.belronex.passengerapp.presentation.base.BaseBottomSheet

abstract class ComposeCancellationReasonFragment<T : CustomCancellationReasonViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheet<T>(viewModelClass) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Evaluates the viewModel getter here, before setContent uses it.
        viewModel
        val dialogRef = getDialog()
        dialogRef?.getWindow()?.let { window ->
            window.setSoftInputMode(0x010)
        }

        return ComposeView(
            context = requireContext()
        ).apply {
            setContent {
                CancellationReasonScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after the base class's own resume handling has finished.
        viewModel.onResumed()
    }
}
