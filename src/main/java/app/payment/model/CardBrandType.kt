package app.payment.model

/** Card brands with the length of their numbers and security codes and the start of their numbers. */
enum class CardBrandType(val numberLength: Int, val cvcLength: Int, val numberPattern: Regex) {
    VISA(16, 3, Regex("4\\d*")),
    MASTERCARD(16, 3, Regex("(5[1-5]|2[2-7])\\d*")),
    AMEX(15, 4, Regex("3[47]\\d*")),
    DISCOVER(16, 3, Regex("(6011|65|64[4-9])\\d*")),
    DINERS(14, 3, Regex("3(0[0-5]|[689])\\d*")),
    JCB(16, 3, Regex("35\\d*")),
    UNION_PAY(16, 3, Regex("62\\d*")),
    UNKNOWN(16, 3, Regex("\\d*")),
}
