/*
 * Coroutine block that, when run, makes the view model refresh its payment information.
 */
package app.deliveryorder

import kotlinx.coroutines.CoroutineScope

internal class PaymentSelectedSuspendLambda(private val viewModel: DeliveryOrderViewModelImpl) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePaymentInfo()
    }
}
