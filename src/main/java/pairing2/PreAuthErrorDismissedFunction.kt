/*
 * Callback that tells the pairing payment view model a pre-authorization error dialog was
 * dismissed.
 */
package pairing2

class PreAuthErrorDismissedFunction(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as PairingPaymentViewModel).onPreAuthErrorDismissed()
    }
}
