package app.ui

/** The ride tracking's cancel button: it may cancel, a cancel is under way, or it may not. */
enum class CancelButtonState {
    ENABLED,
    LOADING,
    DISABLED,
}
