package vehicle

import app.filter.BookingFilter

/** A vehicle's state, by which a search for vehicles filters. */
enum class VehicleStatus : BookingFilter {
    AVAILABLE
}
