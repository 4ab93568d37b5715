package fareformat

/** A fare as shown and as read out. */
data class FormattedFare(val label: String = "", val accessibilityLabel: String = "")
