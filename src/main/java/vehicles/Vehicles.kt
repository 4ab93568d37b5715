package vehicles

/** The kind of vehicle an offer brings. */
enum class VehicleType { STANDARD, WHEELCHAIR }

/** How the offer sheet sizes itself: to its content, or hidden. */
enum class SizeMode { WRAP, HIDDEN }
