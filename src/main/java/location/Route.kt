package location

/** A route between two points: its length (metres) and how long it takes (seconds). */
data class Route(val distance: Double? = null, val duration: Double? = null)
