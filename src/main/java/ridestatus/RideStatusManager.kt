package ridestatus

/** The ride status of the booking being followed (the trip, P7), which the coordinators clear. */
interface RideStatusManager {
    fun reset()
}
