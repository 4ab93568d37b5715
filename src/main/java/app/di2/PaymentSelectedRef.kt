/*
 * When a payment is selected, launches OnPaymentSelectedCoroutine on Dispatchers.IO in the pairing
 * finalization view model's scope, so it stops if that scope is cancelled.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.pairing2.OnPaymentSelectedCoroutine
import app.pairing2.PairingFinalizationViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PaymentSelectedRef(private val target: PairingFinalizationViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        target.viewModelScope.launch(Dispatchers.IO) { OnPaymentSelectedCoroutine(target)() }
    }
}
