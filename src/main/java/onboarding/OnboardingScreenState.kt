/*
 * Immutable snapshot of the onboarding form's inputs, per-field error flags and continue-button
 * state.
 */
package onboarding

data class OnboardingScreenState(
    val firstName: String = "",
    val firstNameError: Boolean = false,
    val lastName: String = "",
    val lastNameError: Boolean = false,
    val email: String = "",
    val emailError: Boolean = false,
    val isContinueButtonEnabled: Boolean = false
)
