package communication

import java.util.Locale

/** The languages the passenger may choose for what the service sends them. */
interface FetchCommunicationLanguagesUseCase {
    suspend fun fetchCommunicationLanguages(): List<Locale>
}
