package app.deliveryorder.model

/** A feedback chip: its id, its text, whether it is chosen, and what a tap does (with the id). */
data class FeedbackOption(
    val id: String,
    val text: String,
    val isSelected: Boolean,
    val onClick: ((String) -> Unit)? = null,
)
