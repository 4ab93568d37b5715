/*
 * Exposes card validation as a suspend call that passes null to validateCard.
 */
package app.payment.ui

class ValidateCardContinuation(private val viewModel: CardDetailsViewModel) {
    suspend fun validateCard() = viewModel.validateCard(null)
}
