package app.text

/** A toolbar action's text as its label shows it. */
fun String.toActionLabel(): String = this
