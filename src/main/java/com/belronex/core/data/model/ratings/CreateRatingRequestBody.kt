package com.belronex.core.data.model.ratings

/** A ride's rating as the API takes it: the stars, the comment (null when empty), the chosen feedback ids and where it was given. */
data class CreateRatingRequestBody(
    val rating: Float,
    val comment: String?,
    val tags: List<String>,
    val source: String,
)
