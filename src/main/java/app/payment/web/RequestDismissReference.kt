/*
 * Wraps a view model as a plain callback that requests dismissal.
 */
package app.payment.web

internal class RequestDismissReference(private val receiver: WebScreenViewModel) : () -> Unit {
    override operator fun invoke() {
        receiver.requestDismiss()
    }
}
