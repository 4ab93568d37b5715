package com.belronex.core.data.model.favourites

/** The address of a saved place. */
data class FavouriteAddress(
    val id: String? = null,
    val description: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
