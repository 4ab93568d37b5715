package app.booking.navigation

/** Closes an info sheet (the history details' fees sheet: its coordinator's onFeesTooltipDismissed). */
typealias DismissHandler = () -> Unit
