package com.belronex.core.data.model.favourites

/** A saved place to create or change: its name, kind (HOME, WORK or CUSTOM) and address. */
data class FavouriteRequestBody(
    val name: String? = null,
    val type: String? = null,
    val address: FavouriteAddress? = null
)
