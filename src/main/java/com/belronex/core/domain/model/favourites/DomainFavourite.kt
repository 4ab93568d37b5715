package com.belronex.core.domain.model.favourites

import android.os.Parcelable
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.parcelize.Parcelize

/** The kinds of saved place. */
enum class DomainFavouriteType { HOME, WORK, CUSTOM }

/** A saved place of the passenger. */
@Parcelize
data class DomainFavourite(
    val id: String? = null,
    var name: String? = null,
    val type: DomainFavouriteType? = null,
    val address: DomainAddress? = null,
) : Parcelable
