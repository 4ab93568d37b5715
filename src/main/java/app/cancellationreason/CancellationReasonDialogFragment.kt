/*
 * Hosts the cancellation-reason bottom sheet as a Compose screen over a
 * CancellationReasonListViewModel subclass and passes lifecycle events to it. Once the view exists
 * it loads reasons off the main thread and then has the view model publish the list; cancelling
 * and resuming the sheet become requestDismiss and onResumed.
 */
package app.cancellationreason

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

abstract class CancellationReasonDialogFragment<T : CancellationReasonListViewModel>(viewModelClass: Class<T>) : BaseBottomSheet<T>(viewModelClass) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                CancellationReasonScreen(viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // updateItems is attached with invokeOnCompletion, so it runs even when fetchItems fails
        // or is cancelled, and it then publishes an empty list.
        viewModel.viewModelScope.launch(context = Dispatchers.Default) {
            viewModel.fetchItems()
        }.invokeOnCompletion { viewModel.updateItems() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
