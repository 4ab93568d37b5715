package app.monetary

/** The kind of an amount (money or a percentage) under the name the coupon list gives it. */
typealias AmountType = monetary.MonetaryAmountType
