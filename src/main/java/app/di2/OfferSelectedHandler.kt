/*
 * Callback that passes the given DomainOffer to onOfferSelected on PrebookingDetailsViewModel.
 */
package app.di2

import booking.DomainOffer
import app.selritec.PrebookingDetailsViewModel

class OfferSelectedHandler(private val receiver: PrebookingDetailsViewModel) : (DomainOffer) -> Unit {
    override fun invoke(p1: DomainOffer) = receiver.onOfferSelected(p1)
}
