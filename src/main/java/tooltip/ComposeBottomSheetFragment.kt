/*
 * Hosts a CancellationReasonViewModel's tooltip UI in a bottom sheet drawn with Compose. The view
 * model's state is filled once the view exists. Its resume hook runs on each onResume. Cancelling
 * the dialog goes through the same requestDismiss path as the OK button, so both end in the view
 * model's dismiss handler.
 */
package tooltip

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseBottomSheet

internal abstract class ComposeBottomSheetFragment<T : CancellationReasonViewModel>(
    viewModelClass: Class<T>,
) : BaseBottomSheet<T>(viewModelClass) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView has built the ComposeView, so TooltipScreen is already
        // observing the fields that get posted.
        viewModel.refreshState()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Without this call, cancelling the sheet would skip the dismiss handler that the OK
        // button uses.
        viewModel.requestDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is discarded, and the sheet's content is the ComposeView alone.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                TooltipScreen(viewModel)
            }
        }
    }
}

/** The history's info sheets stand on the tooltip sheet. */
internal typealias BaseBottomSheetFragment<T> = ComposeBottomSheetFragment<T>
