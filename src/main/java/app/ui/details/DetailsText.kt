package app.ui.details

/** A message's body text and its shorter subtext. */
data class DetailsText(val text: String, val subtext: String = "")
