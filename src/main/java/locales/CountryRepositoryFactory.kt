package locales

import result.DataResult
import java.util.Locale

/** The countries that cards may be registered in. */
interface CountryRepositoryFactory {
    fun getSupportedLocales(): DataResult<List<Locale>>
}
