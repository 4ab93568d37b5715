package locales

import app.model2.PostalCodeDescriptor
import locale.LocaleFormatterFactory
import result.DataResult
import java.util.Locale

/** Every ISO country, as a locale with that country; the card form's countries, and the postal codes of the three it names. */
class CountryRepositoryFactoryImpl : CountryRepositoryFactory, LocaleFormatterFactory {
    override fun getSupportedLocales(): DataResult<List<Locale>> =
        DataResult.Success(Locale.getISOCountries().map { Locale("", it) })

    override fun getCountries(): List<Locale>? = (getSupportedLocales() as? DataResult.Success)?.data

    override fun createFormatter(locale: Locale): PostalCodeDescriptor? = when (locale.country) {
        Locale.UK.country -> PostalCodeDescriptor(true, Regex("[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}"))
        Locale.CANADA.country -> PostalCodeDescriptor(true, Regex("[A-Z]\\d[A-Z] ?\\d[A-Z]\\d"))
        Locale.US.country -> PostalCodeDescriptor(true, Regex("\\d{5}(-\\d{4})?"))
        else -> null
    }
}
