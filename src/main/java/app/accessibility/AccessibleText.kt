package app.accessibility

/** What a screen reader reads for a field's [text]: the text itself, without the trailing dots of a placeholder. */
fun toAccessibleText(text: String): String = text.trimEnd('.', '…', ' ')
