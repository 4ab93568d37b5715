/*
 * Wraps VehicleListViewModel.requestDismiss as a () -> Unit callback.
 */
package app.booking.vehiclelist

class RequestDismissFunction(private val receiver: VehicleListViewModel) : () -> Unit {
    override fun invoke() = receiver.requestDismiss()
}
