package app.text

/** A screen title as its toolbar or cell shows it. */
fun formatTitle(title: String): String = title
