package common

import feedback.GetFeedbackOptionsUseCase

/** A rating needs at least one star; its comment, which may be empty, has at most 1,000 characters (the form's limit). */
class RatingValidatorImpl : GetFeedbackOptionsUseCase {
    override fun isValid(comment: String?, rating: Float?): Boolean =
        rating != null && rating >= 1f && comment.orEmpty().length <= 1000
}
