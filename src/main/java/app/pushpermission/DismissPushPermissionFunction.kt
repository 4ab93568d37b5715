/*
 * Dismiss-button callback: it logs the "later selected" analytics event and then dismisses through
 * the wrapped view model.
 */
package app.pushpermission

import app.analytics.events.SearchDriverPushNotificationPermissionLaterSelectedEvent
import com.belronex.passengerapp.presentation.base.trackAsync

internal class DismissPushPermissionFunction(
    private val receiver: PushPermissionViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.trackAsync(receiver.analytics, SearchDriverPushNotificationPermissionLaterSelectedEvent)
        receiver.dismiss()
    }
}
