package payment2

/**
 * Outcome of a card check: Success, or Errors carrying the failed validations.
 */
sealed class PaymentResult() {
    object Success : PaymentResult()
    /**
     * A null list is the default, so Errors may carry no details.
     */
    data class Errors(val errors: List<ValidationError>? = null) : PaymentResult()
}
