package text

/** The digits of a card number as typed. */
fun String.filterNumber(): String = filter(Char::isDigit)

/** The digits of an expiry date as typed (MMYY). */
fun String.filterExpiry(): String = filter(Char::isDigit)

/** A screen title: its first letter in upper case. */
fun formatTitle(title: String): String = title.replaceFirstChar { it.uppercase() }
