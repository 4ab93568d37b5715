/*
 * Submits a rating for a booking and, on success, records the booking id in a local string-list
 * store. The request body is built first, then the repository call is made. The store is read and
 * written only after the repository answers Idle, and a Failure is passed back unchanged.
 */
package domain.rating

import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import ratings.RatingRepository
import ratingsdata.RatingRepositoryImpl
import result.ActionResult
import result.DataResult
import storage.StringListProvider

class CreateBookingRatingUseCaseImpl(
    repository: RatingRepositoryImpl,
    private val ratingTagsStore: StringListProvider<List<String>>
) : CreateBookingRatingUseCase {
    private val repository: RatingRepository = repository

    override suspend fun createRating(
        id: String,
        rating: Float,
        comment: String?,
        tags: List<String>,
        ratingSource: String
    ): ActionResult {
        // A comment that is only whitespace is sent as null, so "  " becomes null while " good "
        // becomes "good".
        val requestBody = CreateRatingRequestBody(
            rating = rating,
            comment = comment?.trim().orEmpty().ifEmpty { null },
            tags = tags,
            source = ratingSource
        )
        return repository.createRating(
            id,
            requestBody
        ).let {
            when (it) {
                is ActionResult.Failure -> it
                is ActionResult.Idle -> {
                    // If reading the store fails, the existing list is treated as empty, so the
                    // write still happens with just this id.
                    val existingTagsDataResult = ratingTagsStore.current()
                    val existingTags = when (existingTagsDataResult) {
                        is DataResult.Error -> emptyList()
                        is DataResult.Success -> existingTagsDataResult.data
                    }
                    // Append the id to the stored list; the store's result is returned
                    ratingTagsStore.store(
                        existingTags.toMutableList().apply { add(id) }
                    )
                }
            }
        }
    }
}
