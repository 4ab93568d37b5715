package locales

import result.DataResult
import java.util.Locale

/** Every ISO country, as a locale with that country. */
class CountryRepositoryFactoryImpl : CountryRepositoryFactory {
    override fun getSupportedLocales(): DataResult<List<Locale>> =
        DataResult.Success(Locale.getISOCountries().map { Locale("", it) })
}
