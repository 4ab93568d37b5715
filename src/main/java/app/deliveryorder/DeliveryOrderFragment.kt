/*
 * Hosts the delivery order form as Compose content on its view model. Once the view is created,
 * the view model's events are bound to the view lifecycle, and each resume starts a background
 * load and then a refresh.
 */
package app.deliveryorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The delivery order step in the home screen's sheet (the booking graph's delivery order destination): the form of
 * [DeliveryOrderScreen] on its view model, loaded each time the step is shown.
 */
class DeliveryOrderFragment : BaseFragment<DeliveryOrderViewModelImpl>(DeliveryOrderViewModelImpl::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    // Three of the arguments are LiveData observed as state, so a new value from
                    // any of them recomposes the form.
                    DeliveryOrderScreen(
                        viewModel.dropoffFieldState.value, viewModel.pickupFieldState.value,
                        viewModel.createAction.value, viewModel.dismissAction.value,
                        viewModel.formState.observeAsState().value, viewModel.deliveryAddressState.observeAsState().value,
                        viewModel.orderState.observeAsState().value
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // The load runs on Dispatchers.IO in the view lifecycle's scope, so destroying the view
        // cancels it. Because launch returns at once, the refresh below does not wait for the load
        // to finish.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { LoadContinuation(viewModel).invoke() }
        viewModel.refresh()
    }
}
