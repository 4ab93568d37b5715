package app.ui.feedback

/** Why a message event went away: the user dismissed it, or the app did. */
enum class FeedbackFlag { USER_DISMISSED, APP_DISMISSED }
