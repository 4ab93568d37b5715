/*
 * Suspends on end, called on the ElnoViaCoordinatorImpl viewed as a SearchScreen.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class EndBookingRef(private val receiver: ElnoViaCoordinatorImpl) {
    suspend operator fun invoke() = (receiver as SearchScreen).end()
}
