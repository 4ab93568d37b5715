package instructions

/** The instruction over the pickup sheet's addresses, and what a tap on it does. */
data class InstructionState(val text: String, val onClick: () -> Unit)
