/*
 * Casts the ElnoViaCoordinatorImpl receiver to SearchScreen and calls goToCall with no arguments.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToCallRef(
    private val receiver: ElnoViaCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as SearchScreen).goToCall()
    }
}
