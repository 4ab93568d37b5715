package coupon

/** The coupon chosen for the booking being made, which the place-booking coordinator clears. */
interface CouponNavigator {
    fun reset()
}
