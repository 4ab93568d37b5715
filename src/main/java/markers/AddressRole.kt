package markers

/** Which address a map marker shows. */
enum class AddressRole { PICKUP, DROPOFF, NEARBY }
