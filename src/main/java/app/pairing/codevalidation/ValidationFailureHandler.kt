/*
 * Clears isValidating with postValue for any throwable, including null, so submitButtonState and
 * resendEnabled recompute.
 */
package app.pairing.codevalidation

internal class ValidationFailureHandler(
    private val viewModel: PairingCodeValidationViewModel,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        viewModel.isValidating.postValue(false)
    }
}
