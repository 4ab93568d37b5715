/*
 * Zero-argument callback bound to an OfferListViewModel; each invocation casts the stored receiver
 * back and calls its onDateSelected method.
 */
package app.di2

import app.offer.OfferListViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class DateSelectedFunction(viewModel: OfferListViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    OfferListViewModel::class.java,
    "onDateSelected",
    "onDateSelected()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as OfferListViewModel).onDateSelected()
    }
}
