/*
 * Casts the ElnoViaCoordinatorImpl receiver to SearchScreen and calls goToRideRating each time it
 * is invoked.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToRideRatingRef(
    private val receiver: ElnoViaCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as SearchScreen).goToRideRating()
    }
}
