package payment

/** What a prebooking's details show: its pickup date and time, pickup, destination and fare, as texts. */
data class PaymentPickerState(
    val date: String = "",
    val pickup: String = "",
    val destination: String? = null,
    val fare: String? = null,
)
