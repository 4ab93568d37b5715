/*
 * Callback that tells the pairing payment view model that an error dialog was dismissed.
 */
package pairing2

class ErrorDismissedFunction(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as PairingPaymentViewModel).onErrorDismissed()
    }
}
