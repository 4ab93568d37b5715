/*
 * Wraps requestDismiss as a no-argument function value usable as a callback.
 */
package addresssearch

// Reference to DeliveryAddressState.requestDismiss.
class RequestDismissReference(private val receiver: DeliveryAddressState) : () -> Unit {
    override fun invoke() {
        receiver.requestDismiss()
    }
}
