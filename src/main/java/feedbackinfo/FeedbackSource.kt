package feedbackinfo

/** The summary and details that the app feedback e-mail's body carries. */
interface FeedbackSource {
    fun summary(): String
    fun details(): String
}
