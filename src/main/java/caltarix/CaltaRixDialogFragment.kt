package caltarix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.resources.getStringRes
import app.text.formatLabel
import app.deliveryorder.model.CouponInputModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a dialog with the flight tracker form.
 */
abstract class CaltaRixDialogFragment<VM : CaltaRixViewModel> constructor(
    viewModelClass: Class<VM>,
) : BaseFragment<VM>(viewModelClass) {

    /**
     * Final so every subclass uses the theme from themeResId instead of replacing this hook.
     */
    final override fun getTheme(): Int = themeResId()

    /**
     * Cancelling the dialog by back press or outside tap notifies the view model after the
     * platform handling runs.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        with(requireViewModel()) {
            onCancelled()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's view is discarded; only its setup side effects are kept, and the Compose
        // view below is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        // Resize mode lets the form shrink above the soft keyboard so the bottom button stays
        // reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return ComposeView(requireContext()).apply {
            setContent {
                // Show current flight tracker
                CaltaRixScreen(requireViewModel())
            }
        }
    }

    /**
     * Records the airline picker as shown on every resume, including returning from the
     * background.
     */
    final override fun onResume() {
        super.onResume()
        with(requireViewModel()) {
            showAirlinePicker()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireViewModel()) {
            // Loading runs off the main thread; the inputs below are set right away and do not
            // wait for it.
            viewModelScope.launch(Dispatchers.IO) { loadCaltaRix() }
            // Each field starts empty and uses its own hint text as the error label.
            airlineInput.value = CouponInputModel(
                hint = getStringRes(R.string.flight_tracker_airline_input),
                errorText = formatLabel(getStringRes(R.string.flight_tracker_airline_input)),
                inputFieldText = "",
                onValueChange = ::setValue,
                onClearTextClick = ::clearValue,
            )
            flightNumberInput.value = CouponInputModel(
                hint = getStringRes(R.string.flight_tracker_number_input),
                errorText = formatLabel(getStringRes(R.string.flight_tracker_number_input)),
                inputFieldText = "",
                onValueChange = ::setSubtitle,
                onClearTextClick = ::clearSubtitle,
            )
            // Arrival time has no text callbacks; it is filled only through the picker launcher.
            arrivalTimeInput.value = CouponInputModel(
                hint = getStringRes(R.string.flight_tracker_time_input),
                errorText = formatLabel(getStringRes(R.string.flight_tracker_time_input)),
                inputFieldText = "",
                onFormPickerLauncher = ::requestArrivalTime
            )
            terminalInput.value = CouponInputModel(
                hint = getStringRes(R.string.flight_tracker_terminal_input),
                errorText = formatLabel(getStringRes(R.string.flight_tracker_terminal_input)),
                inputFieldText = "",
                onValueChange = ::setSkipLabel,
                onClearTextClick = ::clearSkipLabel,
            )
            // Started after all four inputs are assigned, so setup work sees them in place.
            viewModelScope.launch(Dispatchers.IO) { setupData() }
        }
    }
}
