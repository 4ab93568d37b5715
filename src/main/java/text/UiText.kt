package text

/** A text to show, and what a screen reader says for it (the text itself when null). */
data class UiText(val text: String, val contentDescription: String?)
