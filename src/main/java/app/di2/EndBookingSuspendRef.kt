/*
 * Casts the ElnoViaCoordinatorImpl to SearchScreen and awaits its end call.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class EndBookingSuspendRef(private val receiver: ElnoViaCoordinatorImpl) {
    suspend operator fun invoke() = (receiver as SearchScreen).end()
}
