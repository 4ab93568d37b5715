package markers

/** Which side of a map marker's card its pin is drawn on. */
enum class MapMarkerDirection { TOP, BOTTOM }
