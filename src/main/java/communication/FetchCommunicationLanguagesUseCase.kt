package communication

import java.util.Locale
import result.DataResult

/** The languages the passenger may choose for what the service sends them. */
interface FetchCommunicationLanguagesUseCase {
    suspend fun fetchCommunicationLanguages(): List<Locale>

    /** The languages as the language screen asks for them. */
    suspend operator fun invoke(): DataResult<List<Locale>> = DataResult.Success(fetchCommunicationLanguages())
}
