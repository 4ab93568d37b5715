package model

/** A booking request the server took: to be confirmed at once, or once its payment is authorized. */
sealed class BookingRequestResult {
    abstract val bookingId: String

    /** The booking's id on the server. */
    val id: String get() = bookingId

    /** Whether the booking waits for its payment's confirmation. */
    val requiresConfirmation: Boolean get() = this is RequiresConfirmation

    /** The payment authorization's secret (its payment's client secret), where the booking waits for it. */
    open val confirmationId: String? get() = null

    data class Placed(override val bookingId: String) : BookingRequestResult()
    data class RequiresConfirmation(override val bookingId: String, override val confirmationId: String? = null) : BookingRequestResult()
}
