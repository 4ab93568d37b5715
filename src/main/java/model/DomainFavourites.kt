package model

import com.belronex.core.domain.model.favourites.DomainFavourite

/** The passenger's saved places: home, work and the custom ones. */
data class DomainFavourites(
    val home: DomainFavourite?,
    val work: DomainFavourite?,
    val customs: List<DomainFavourite>
)
