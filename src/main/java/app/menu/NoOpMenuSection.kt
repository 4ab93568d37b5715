package app.menu

/**
 * The event that opens the menu; single shared instance, so every use refers to one event value.
 */
object NoOpMenuSection : MenuEvent()
