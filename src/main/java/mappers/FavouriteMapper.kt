package mappers

import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FavouriteResponse
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import geo.GeoCoordinates

/** The saved place as the app holds it; the point only when both coordinates are given. */
fun FavouriteResponse.toDomain(): DomainFavourite = DomainFavourite(
    id = id,
    name = name,
    type = DomainFavouriteType.values().firstOrNull { it.name == type },
    address = address?.let { address ->
        DomainAddress(
            id = address.id,
            description = address.description,
            coordinates = if (address.latitude != null && address.longitude != null) {
                GeoCoordinates(address.latitude, address.longitude)
            } else {
                null
            }
        )
    }
)

/** The saved place as the server takes it to create or change it. */
fun DomainFavourite.toRequestBody(): FavouriteRequestBody = FavouriteRequestBody(
    name = name,
    type = type?.name,
    address = address?.let { FavouriteAddress(it.id, it.description, it.coordinates?.latitude, it.coordinates?.longitude) }
)
