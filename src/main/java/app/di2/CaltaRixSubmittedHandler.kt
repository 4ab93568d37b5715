package app.di2

import offer.OfferViewModel2

/**
 * Lets onCaltaRixSubmitted be passed wherever a no-argument callback is expected.
 */
class CaltaRixSubmittedHandler(private val receiver: OfferViewModel2) : () -> Unit {
    override fun invoke() = receiver.onCaltaRixSubmitted()
}
