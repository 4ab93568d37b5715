package markers

import markercontent.MarkerContentModel

/** A marker card's image (a drawable id), or the generic pin without one. */
data class PinMarkerModel(val image: Int? = null) : MarkerContentModel {
    override fun shouldShow(): Boolean = true
}
