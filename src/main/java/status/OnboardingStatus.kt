package status

/** Where the onboarding flow goes: its steps, on to the home screen, or nowhere. */
sealed class OnboardingStatus {
    /** The signed-in passenger has steps to take. */
    object Required : OnboardingStatus()

    /** The passenger is onboarded: on to the home screen. */
    object Proceed : OnboardingStatus()

    /** No passenger is signed in. */
    object Blocked : OnboardingStatus()

    /** The flow has ended (no status check gives it). */
    object Finished : OnboardingStatus()
}
