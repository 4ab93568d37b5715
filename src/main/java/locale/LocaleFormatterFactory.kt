package locale

import app.model2.PostalCodeDescriptor
import java.util.Locale

/**
 * Builds a postal code descriptor for a locale, or null when none applies.
 */
interface LocaleFormatterFactory {
    fun createFormatter(locale: Locale): PostalCodeDescriptor?
}
