package events

/** A one-off screen event a view model posts (a dialog, a message). */
interface UnitEvent
