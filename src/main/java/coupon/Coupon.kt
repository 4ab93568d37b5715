package coupon

/** The coupon chosen for a booking: one of the passenger's coupons. */
typealias Coupon = app.coupon.domain.CouponModel
