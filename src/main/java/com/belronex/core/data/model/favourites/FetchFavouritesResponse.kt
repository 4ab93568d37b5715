package com.belronex.core.data.model.favourites

/** The passenger's saved places: home, work and the custom ones. */
data class FetchFavouritesResponse(
    val home: FavouriteResponse? = null,
    val work: FavouriteResponse? = null,
    val customs: List<FavouriteResponse>? = null
)
