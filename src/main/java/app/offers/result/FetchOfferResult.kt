package app.offers.result

import booking.ZenvaVelRequest
import errors.AppError

/** What fetching the current booking's offer and saving it on the booking gave: no fleet serves the trip, the offer saved, or a failure. */
sealed class FetchOfferResult {
    object NoOffer : FetchOfferResult()
    data class Saved(val offer: ZenvaVelRequest) : FetchOfferResult()
    data class Failure(val error: AppError) : FetchOfferResult()
}
