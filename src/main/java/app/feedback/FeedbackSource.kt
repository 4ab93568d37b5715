package app.feedback

/**
 * The device's details as feedback and the push prompt read them.
 */
interface FeedbackSource {
    fun summary(): String

    fun details(): String

    fun sdkVersion(): Int
}
