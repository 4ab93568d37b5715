/*
 * Contract for changing the user's locale and reporting an ActionResult.
 */
package zendeza

import java.util.Locale
import result.ActionResult

interface ZendeZaUseCase {
    suspend fun updateLocale(locale: Locale): ActionResult
}
