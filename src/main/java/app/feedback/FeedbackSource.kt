package app.feedback

/**
 * The device's details, as the app feedback e-mail's body and the push prompt read them.
 */
interface FeedbackSource {
    fun summary(): String

    fun details(): String

    fun sdkVersion(): Int
}
