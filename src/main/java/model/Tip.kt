package model

/** A tip option as the tips grid shows it: its label, whether it is the one chosen, whether it can be chosen, and the choice. */
data class Tip(val label: String, val isSelected: Boolean, val isEnabled: Boolean, val onClick: () -> Unit)
