package markers

import markercontent.MarkerContentModel

/** A marker card's icon, a drawable id. */
data class IconMarkerModel(val iconRes: Int) : MarkerContentModel {
    override fun shouldShow(): Boolean = true
}
