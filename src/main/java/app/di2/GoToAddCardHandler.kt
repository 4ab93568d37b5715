package app.di2

import payment.AddressSearchFragment

/**
 * Holds a fragment, so it should not be kept past that fragment's life.
 */
class GoToAddCardHandler(private val receiver: AddressSearchFragment) : () -> Unit {
    override fun invoke() = receiver.goToAddCard()
}
