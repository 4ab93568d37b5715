package communication

import android.content.Context
import java.util.Locale

/** The languages the app's resources are given in. */
class FetchCommunicationLanguagesUseCaseImpl(private val context: Context) : FetchCommunicationLanguagesUseCase {
    override suspend fun fetchCommunicationLanguages(): List<Locale> =
        context.assets.locales.filter { it.isNotEmpty() }.map { Locale.forLanguageTag(it) }.distinct()
}
