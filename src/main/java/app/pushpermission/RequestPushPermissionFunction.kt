/*
 * Confirm-button callback: it logs the "allow selected" event, then runs requestPushPermission in
 * a coroutine on the main dispatcher, tied to the view model's scope.
 */
package app.pushpermission

import androidx.lifecycle.viewModelScope
import app.analytics.events.SearchDriverPushNotificationPermissionAllowSelectedEvent
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestPushPermissionFunction(
    private val receiver: PushPermissionViewModel,
) : () -> Unit {

    override fun invoke() {
        receiver.trackAsync(receiver.analytics, SearchDriverPushNotificationPermissionAllowSelectedEvent)
        receiver.viewModelScope.launch(Dispatchers.Main) {
            receiver.requestPushPermission()
        }
    }
}
