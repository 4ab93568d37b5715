/*
 * Hosts the flight tracker form in a dialog whose content is a Compose view driven by the
 * fragment's view model. onViewCreated starts loadCaltaRix on the IO dispatcher, gives each of the
 * four input models empty text and a hint, wires each model's edits back to view model setters,
 * and then starts setupData on IO. onResume calls showAirlinePicker and cancelling calls
 * onCancelled. Every lifecycle hook here is final, so subclasses supply only the view model class.
 */
package caltarix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.extensions.getString
import app.deliveryorder.model.CouponInputModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import notes.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a dialog with the flight tracker form.
 */
abstract class CaltaRixDialogFragment<VM : CaltaRixViewModel> constructor(
    viewModelClass: Class<VM>,
) : BaseDialogFragment<VM>(viewModelClass) {

    /**
     * Final so every subclass uses the dialog theme (dialogThemeRes) instead of replacing this hook.
     */
    final override fun getTheme(): Int = dialogThemeRes()

    /**
     * Runs the base cancel handling first, then lets the view model react to the user dismissing
     * the dialog.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        with(viewModel) {
            onCancelled()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is not used; the ComposeView built below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the scrolling form and
        // bottom button stay reachable; if the dialog or window is null, this step is skipped.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return ComposeView(requireContext()).apply {
            setContent {
                // Show current flight tracker
                CaltaRixScreen(viewModel)
            }
        }
    }

    /**
     * onResume runs on every return to the foreground, so showAirlinePicker can run several times
     * per dialog.
     */
    final override fun onResume() {
        super.onResume()
        with(viewModel) {
            showAirlinePicker()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // This runs asynchronously on IO, so it may run before, during or after the input
            // models below are assigned, and in parallel with setupData.
            viewModelScope.launch(Dispatchers.IO) { loadCaltaRix() }
            // Each field starts empty, its hint telling what it takes.
            airlineInput.value = CouponInputModel(
                hint = getString(R.string.flight_tracker_airline_input),
                text = "",
                onTextChange = { text, _ -> setValue(text) },
                clearText = ::clearValue,
            )
            // Typing in the flight number field goes to setSubtitle, and clearing it goes to
            // clearSubtitle.
            flightNumberInput.value = CouponInputModel(
                hint = getString(R.string.flight_tracker_number_input),
                text = "",
                onTextChange = { text, _ -> setSubtitle(text) },
                clearText = ::clearSubtitle,
            )
            // The arrival time field has no text handler; it changes only through
            // requestArrivalTime, which runs on click.
            arrivalTimeInput.value = CouponInputModel(
                hint = getString(R.string.flight_tracker_time_input),
                text = "",
                onClick = ::requestArrivalTime
            )
            terminalInput.value = CouponInputModel(
                hint = getString(R.string.flight_tracker_terminal_input),
                text = "",
                onTextChange = { text, _ -> setSkipLabel(text) },
                clearText = ::clearSkipLabel,
            )
            // Launched separately on IO, so no order is guaranteed between this and loadCaltaRix.
            viewModelScope.launch(Dispatchers.IO) { setupData() }
        }
    }
}
