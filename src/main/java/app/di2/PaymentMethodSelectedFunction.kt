package app.di2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offer.OfferViewModelImpl
import offer.PaymentMethodSelectedContinuation

/**
 * The offer's payment sheet's choice, told to the offer step's view model, which reloads the
 * booking's payment method; fire-and-forget in the view model's scope.
 */
class PaymentMethodSelectedFunction(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.Default) { receiver.PaymentMethodSelectedContinuation() }
    }
}
