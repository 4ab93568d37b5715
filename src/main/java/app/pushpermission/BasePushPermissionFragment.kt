/*
 * Base fragment for the push-notification permission prompt: it draws PushPermissionScreen in a
 * ComposeView bound to the fragment's view model and logs a viewed event. Its lifecycle overrides
 * are final, so subclasses only choose the view model class.
 */
package app.pushpermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.analytics.events.SearchDriverPushNotificationPermissionViewedEvent
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.base.trackAsync

abstract class BasePushPermissionFragment<T : PushPermissionViewModel>(
    viewModelClass: Class<T>,
) : BaseFragment<T>(viewModelClass) {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PushPermissionScreen(viewModel)
        }
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, so a view recreated after a configuration change
        // logs it again.
        viewModel.trackAsync(viewModel.analytics, SearchDriverPushNotificationPermissionViewedEvent)
    }
}
