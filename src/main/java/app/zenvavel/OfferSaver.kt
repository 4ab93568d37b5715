package app.zenvavel

import booking.ZenvaVelRequest
import result.ActionResult

/**
 * Saves the current booking offer to the storage.
 *
 * The booking will depend on the current state.
 */
interface OfferSaver {

    /**
     * Which booking gets the offer depends on the implementation used.
     */
    suspend fun saveOffer(offer: ZenvaVelRequest?): ActionResult
}
