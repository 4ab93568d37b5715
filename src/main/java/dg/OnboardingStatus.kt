package dg

/** Whether the signed-in passenger has given what the app asks of a new user. */
sealed class OnboardingStatus {
    object Complete : OnboardingStatus()

    /** The passenger's profile on the API has no name yet. */
    object NameMissing : OnboardingStatus()

    /** The passenger's profile could not be read. */
    object Unknown : OnboardingStatus()
}
