package markers

import geo.GeoCoordinates
import map.MapMarkerOnClickListener
import markercontent.MarkerContentModel

/**
 * An address marker: its pin, and a card with the address (or the address-not-found message), the
 * icon at its start and a chevron when it can be tapped (the marker's tag, which a tap runs).
 */
data class MapRoute(
    override val coordinates: GeoCoordinates?,
    val type: AddressRole,
    val address: String = "",
    val icon: MarkerContentModel = PinMarkerModel(),
    val isLoading: Boolean = false,
    val isVisible: Boolean = true,
    val isButtonHidden: Boolean = false,
    val isAddressNotFound: Boolean = false,
    val direction: MapMarkerDirection = MapMarkerDirection.BOTTOM,
    override val onClick: (() -> Unit)? = null
) : MapPoint, MapMarkerOnClickListener
