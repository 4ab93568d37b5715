/*
 * Contract for fetching one offer and saving it, returning the outcome.
 */
package app.offers.fetch

import app.offers.result.FetchOfferResult

interface FetchAndSaveOfferUseCase {
    suspend fun fetchAndSaveOffer(): FetchOfferResult
}
