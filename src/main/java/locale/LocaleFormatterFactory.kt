package locale

import app.model2.PostalCodeDescriptor
import java.util.Locale

/**
 * Builds a postal code descriptor for a locale, or null when none applies.
 */
interface LocaleFormatterFactory {
    /** The countries that a card's address may be in. */
    fun getCountries(): List<Locale>?

    fun createFormatter(locale: Locale): PostalCodeDescriptor?
}
