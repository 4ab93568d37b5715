/*
 * Returns the language code of the JVM default locale, reading it again on every call.
 */
package app.di3

import java.util.Locale
import nu.NoArgFunction

class LocaleLanguageSupplier : NoArgFunction<String> {
    override fun invoke(): String = Locale.getDefault().language

    companion object {
        val instance = LocaleLanguageSupplier()
    }
}
