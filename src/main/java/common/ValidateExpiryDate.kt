package common

import payment2.PaymentResult

/** Runs [check] on the expiry month and year, or gives null when either is missing. */
fun validateExpiryDate(month: Int?, year: Int?, check: (Int, Int) -> PaymentResult): PaymentResult? =
    if (month != null && year != null) check(month, year) else null
