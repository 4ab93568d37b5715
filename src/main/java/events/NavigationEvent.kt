package events

/** A one-off navigation request a view model posts. */
interface NavigationEvent
