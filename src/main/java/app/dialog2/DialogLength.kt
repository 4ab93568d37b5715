package app.dialog2

/** How long a message event stays on screen. */
enum class DialogLength { SHORT, LONG }
