package navigation

import events.NavigationEvent

/** Asks the screen to show the error screen, where a call failed. */
class ErrorDestination : NavigationEvent
