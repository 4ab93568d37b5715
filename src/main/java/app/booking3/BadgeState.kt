package app.booking3

/** The menu's count of the bookings in progress: shown or not, and its text. */
data class BadgeState(val showBadge: Boolean, val badgeText: String?)
