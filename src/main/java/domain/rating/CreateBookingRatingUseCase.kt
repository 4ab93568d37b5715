/*
 * Contract for submitting a booking rating, reporting the outcome as an ActionResult.
 */
package domain.rating

import result.ActionResult

interface CreateBookingRatingUseCase {
    suspend fun createRating(id: String, rating: Float, comment: String?, tags: List<String>, ratingSource: String) : ActionResult
}
