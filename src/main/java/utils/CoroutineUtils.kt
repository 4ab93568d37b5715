package utils

import java.util.Locale

object CoroutineUtils {
    /** A language's name as its speakers write it, capitalised ("Español" for es). */
    fun displayName(locale: Locale): String =
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
}
