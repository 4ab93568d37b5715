package payment2

/**
 * Outcome of a card check: Success, or Error carrying the failed validations.
 */
sealed class PaymentResult() {
    object Success : PaymentResult()
    /**
     * A null list is the default, so an Error may carry no details.
     */
    data class Error(val errors: List<ValidationError>? = null) : PaymentResult()
}
