package com.belronex.core.data.model.favourites

/** A saved place as the server keeps it. */
data class FavouriteResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val address: FavouriteAddress? = null
)
