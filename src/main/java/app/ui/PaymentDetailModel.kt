package app.ui

/**
 * One payment line: a name and value, plus two display flags that default to false.
 */
data class PaymentDetailModel(
    val name: String,
    val value: String,
    val bold: Boolean = false,
    val howFeesWorkVisible: Boolean = false
)
