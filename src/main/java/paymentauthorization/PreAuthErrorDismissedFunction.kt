/*
 * Callback that, when invoked, runs OnPreAuthErrorDismissedAction for its view model on the IO
 * dispatcher in viewModelScope, returning without waiting.
 */
package paymentauthorization

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreAuthErrorDismissedFunction(
    private val receiver: PaymentAuthorizationViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.viewModelScope.launch(context = Dispatchers.IO) {
            OnPreAuthErrorDismissedAction(receiver)()
        }
    }
}
