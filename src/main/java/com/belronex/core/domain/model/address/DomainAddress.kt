package com.belronex.core.domain.model.address

import android.os.Parcelable
import geo.GeoCoordinates
import kotlinx.parcelize.Parcelize

/** An address as the app handles it: its text and, once known, its point on the map. */
@Parcelize
data class DomainAddress(
    val id: String? = null,
    var description: String? = null,
    val coordinates: GeoCoordinates? = null,
    val isPlusCode: Boolean = false,
) : Parcelable
