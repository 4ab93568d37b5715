package feedback

/** Whether a ride's rating may be sent: its stars and its comment. */
interface GetFeedbackOptionsUseCase {
    fun isValid(comment: String?, rating: Float?): Boolean
}
