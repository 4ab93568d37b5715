/*
 * Fetches the list for the device's current language code, such as "en", from the repository and
 * returns the result of y_2.M1 on it.
 */
package rallanor

import app.nordalia.NordaLiaRepository
import app.nordalia.NordaLiaRepositoryImpl
import bu.y_2
import nordalia.RallaNor
import java.util.Locale

class GetNordaLiaUseCase(
    repositoryImpl: NordaLiaRepositoryImpl
) {
    private val repository: NordaLiaRepository = repositoryImpl

    suspend fun fetchLastRallaNor(): RallaNor? {
        val currentLocaleTag = Locale.getDefault().language
        val list = repository.getNordaLia(currentLocaleTag)
        return y_2.M1(list)
    }
}
