package model

/** A booking request the server took: placed at once, or waiting for the confirm call. */
sealed class BookingRequestResult {
    abstract val bookingId: String

    data class Placed(override val bookingId: String) : BookingRequestResult()
    data class RequiresConfirmation(override val bookingId: String) : BookingRequestResult()
}
