/*
 * Exposes the view model's requestDismiss as a no-argument callback.
 */
package caltarix

class CaltaRixDismissRef(private val receiver: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        receiver.requestDismiss()
    }
}
