/*
 * Shows the vehicle list as a dialog fragment whose whole view is a ComposeView rendering
 * VehicleListScreen with the fragment's view model. The lifecycle hooks are final: the theme comes
 * from themeResId, subclasses add work only through setupContent, which runs once the view exists,
 * and cancelling the dialog asks the view model to dismiss.
 */
package app.booking.vehiclelist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseFragment

abstract class ComposeDialogFragment<T : VehicleListViewModel>(
    viewModelClass: Class<T>
) : BaseFragment<T>(viewModelClass) {

    final override fun getTheme(): Int = themeResId()

    abstract fun setupContent()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { VehicleListScreen(viewModel()) }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    final override fun onResume() {
        super.onResume()
        // onResume fires each time the fragment returns to the foreground, so this hook can run
        // several times per dialog.
        viewModel().onOffersLoaded()
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel().requestDismiss()
    }
}
