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
 * to the current placed booking.
 *
 * Use this implementation when the booking has been
 * placed.
 */
class PlacedZenvaVelSaver(
    repository: BookingRemoteSourceImpl,
    offerStore: IntentLoaderImpl
) : OfferSaver {

    private val repository: BookingRepository = repository
    private val offerStore: IntentLoader = offerStore

    override suspend fun saveOffer(offer: ZenvaVelRequest?): ActionResult {
        // Only a cached booking qualifies, which is treated as already placed; a freshly found one
        // fails here.
        return when (val result = repository.getCurrentBooking()) {
            is BookingFetchResult.CachedBooking -> {
                // Mutates the cached booking in place, then its result becomes this call's result.
                result.booking.offerRequest = offer
                offerStore.loadIntent(result.booking)
            }
            else -> ActionResult.Failure(AppError("Unable to fetch current booking offer"))
        }
    }
}
