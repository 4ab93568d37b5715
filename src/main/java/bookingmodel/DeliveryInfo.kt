package bookingmodel

/** What the delivery order form adds to the booking being made: the name it is for and the order's id. */
data class DeliveryInfo(
    val couponCode: String?,
    val orderId: String?,
)
