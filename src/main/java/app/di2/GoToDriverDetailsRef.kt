/*
 * Casts the ElnoViaCoordinatorImpl receiver to SearchScreen and calls goToDriverDetails each time
 * it is invoked.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToDriverDetailsRef(
    private val receiver: ElnoViaCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as SearchScreen).goToDriverDetails()
    }
}
