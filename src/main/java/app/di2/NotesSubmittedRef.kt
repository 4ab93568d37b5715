/*
 * Launches FetchBookingNotesCoroutine for the view model in its viewModelScope, with gx.p0_2.b as
 * the context. invoke returns before the coroutine finishes.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import offer.FetchBookingNotesCoroutine
import offer.OfferViewModel2

class NotesSubmittedRef(
    private val receiver: OfferViewModel2
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(gx.p0_2.b, block = FetchBookingNotesCoroutine(receiver))
    }
}
