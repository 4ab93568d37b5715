/*
 * Attaches an offer to the current booking only when the repository reports FoundBooking. It then
 * hands the updated booking to the intent loader and returns that call's result. A cached booking
 * or no booking gives a Failure.
 */
package app.zenvavel

import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import booking.ZenvaVelRequest
import result.ActionResult
import errors.AppError
import bookingresult.BookingFetchResult

/**
 * Implementation of [OfferSaver] that attaches booking offers
 * to the current booking while it is not placed.
 *
 */
class NotPlacedZenvaVelSaver(
    repository: BookingRemoteSourceImpl,
    offerStore: IntentLoaderImpl
) : OfferSaver {

    private val repository: BookingRepository = repository
    private val offerStore: IntentLoader = offerStore

    override suspend fun saveOffer(offer: ZenvaVelRequest?): ActionResult {
        return when (val result = repository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                // A null offer is stored as it is, so it sets offerRequest on that booking object
                // to null.
                result.booking.offerRequest = offer
                offerStore.loadIntent(result.booking)
            }
            else -> ActionResult.Failure(AppError("Unable to fetch current booking offer"))
        }
    }
}
