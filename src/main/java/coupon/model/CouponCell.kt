package coupon.model

/** A cell of the coupon list. */
interface CouponCell
