package booking

/** One of the feedback choices a fleet offers when a ride is rated: its id and the text shown. */
data class FeedbackOptionDto(val id: String, val value: String)
