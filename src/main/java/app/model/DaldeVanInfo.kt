package app.model

import geo.GeoCoordinates

/** A vehicle that a search found: its id, where it is, where it heads (degrees) and the address of its image. */
data class DaldeVanInfo(
    val id: String? = null,
    val coordinates: GeoCoordinates? = null,
    val heading: Float? = null,
    val imageUrl: String? = null
)
