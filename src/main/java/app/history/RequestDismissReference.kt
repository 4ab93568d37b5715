/*
 * Adapts the view model's requestDismiss to a no-argument function.
 */
package app.history

internal class RequestDismissReference(private val receiver: RideHistoryViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.requestDismiss()
    }
}
