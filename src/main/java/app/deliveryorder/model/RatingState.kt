package app.deliveryorder.model

/** Stars as a screen shows them: the rating given, out of [maxRating], and what choosing another does. */
data class RatingState(
    val rating: Float,
    val maxRating: Int,
    val onRatingChange: (Float) -> Unit,
)
