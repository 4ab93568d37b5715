/*
 * Shows the prebooking edit screen in Compose as tappable rows for date, pickup, destination and
 * flight, plus cancel and save buttons, each bound to the view model's LiveData. The fragment
 * builds the activity-scoped view model from the injected factory. Once the view exists, it binds
 * the view model's events to the view's lifecycle and asks it to load the booking. Taps go
 * straight to the view model's edit methods.
 */
package selritec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.di.Provider
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.ToolbarScaffold
import bookingdetails.BookingDetailsViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import components.DualButtonRow
import javax.inject.Inject

/**
 * The edit of a prebooking: its view model is the activity's, which the edit's own screens (the pickup search) change
 * too; the screen shows the current booking each time it is created.
 */
abstract class BaseEditPrebookingFragment<T : BookingDetailsViewModel>(private val viewModelClass: Class<T>) : Fragment() {

    /**
     * This must be injected before the view is created, because getViewModel reads it and reading
     * a lateinit before assignment throws.
     */
    @Inject
    lateinit var viewModelFactory: Provider<T>

    /**
     * Every call for the same class returns the one instance the activity holds, and the factory
     * is used only to create it the first time.
     */
    fun getViewModel(): T = ViewModelProvider(requireActivity(), viewModelFactory)[viewModelClass]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { AppTheme { EditPrebookingContent(getViewModel()) } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle owner is passed; its lifecycle ends at onDestroyView rather than
        // with the fragment, and a recreated view gets a new one.
        getViewModel().bindEvents(context, viewLifecycleOwner)
        // This runs on every view creation, including a return from the back stack, so the rows
        // show the booking as it stands at that moment.
        getViewModel().loadBooking()
    }
}

/** The booking's date (a tap opens the date and time sheet), its pickup and destination (a tap opens their searches), its flight (a tap opens the flight tracker); cancel and Save. */
@Composable
private fun EditPrebookingContent(viewModel: BookingDetailsViewModel) {
    val toolbar by viewModel.toolbarState.observeAsState(ToolbarModel())
    val showError by viewModel.showError.observeAsState(false)
    val date by viewModel.dateText.observeAsState("")
    val pickup by viewModel.pickupText.observeAsState("")
    // Destination and flight have no initial value, so they stay null until the LiveData emits,
    // and their rows show an empty text until then.
    val destination by viewModel.destinationText.observeAsState()
    val flight by viewModel.flightText.observeAsState()
    val save by viewModel.saveState.observeAsState(ButtonState())
    val cancel by viewModel.cancelState.observeAsState(ButtonState())
    ToolbarScaffold(showLoading = false, showError = showError, showEmpty = false, toolbarModel = toolbar) {
        Column(Modifier.padding(AppDimens.medium), verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)) {
            DetailRow(stringResource(R.string.generic_header_date_time), date, Modifier.clickable(onClick = viewModel::editDate))
            DetailRow(stringResource(R.string.generic_header_pickup), pickup, Modifier.clickable(onClick = viewModel::editPickup))
            DetailRow(stringResource(R.string.generic_header_destination), destination.orEmpty(), Modifier.clickable(onClick = viewModel::editDestination))
            DetailRow(stringResource(R.string.flight_tracker_number_input), flight.orEmpty(), Modifier.clickable(onClick = viewModel::editFlight))
            DualButtonRow(Modifier, cancel, save)
        }
    }
}

@Composable
private fun DetailRow(title: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        Text(title, color = AppTheme.colors.secondaryText, style = AppTheme.typography.body)
        Text(value, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }
}
