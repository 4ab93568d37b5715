/*
 * Fetches the fleets, takes the first offer of the first fleet, and saves it to the current
 * booking. The steps run in order and stop at the first problem, and each problem is mapped to a
 * FetchOfferResult, so callers never see the fleet or save results directly.
 */
package app.offers.fetch

import errors.AppError
import fleetresult.FleetsResult as FleetResult
import fleets.FleetRepository as FleetService
import fleets.FleetRepositoryImpl as FleetServiceImpl
import app.offers.result.FetchOfferResult
import app.zenvavel.OfferSaver
import app.zenvavel.NotPlacedZenvaVelSaver as OfferSaverImpl
import result.ActionResult

class FetchAndSaveOffer(
    fleetService: FleetServiceImpl,
    offerSaver: OfferSaverImpl
) : FetchAndSaveOfferUseCase {

    private val fleetService: FleetService = fleetService
    private val offerSaver: OfferSaver = offerSaver

    override suspend fun fetchAndSaveOffer(): FetchOfferResult {
        val fleetResult = fleetService.fetchFleets()
        if (fleetResult !is FleetResult.Success) {
            // A NoFleets result counts as no offer rather than as a failure, and every other
            // non-success result becomes a failure.
            return if (fleetResult is FleetResult.NoFleets) {
                FetchOfferResult.NoOffer
            } else {
                FetchOfferResult.Failure(AppError("Unable to fetch fleets"))
            }
        }

        val offerList = fleetResult.offers.fleets
        // An empty fleet list, or a first fleet without offers, is reported as a failure, not as
        // NoOffer.
        if (offerList.isEmpty() || offerList[0].offers.isEmpty()) {
            return FetchOfferResult.Failure(AppError("No delivery offer found"))
        }

        // Only the first offer of the first offer list is saved.
        val offer = offerList[0].offers.first()
        // Saved carries the same offer that was passed to the saver.
        return when (offerSaver.saveOffer(offer)) {
            is ActionResult.Idle -> FetchOfferResult.Saved(offer)
            is ActionResult.Failure -> FetchOfferResult.Failure(AppError("Could not save offer to current booking"))
        }
    }
}
