/*
 * Calls goToSetTip on the ElnoViaCoordinatorImpl cast to SearchScreen.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToSetTipRef(private val receiver: ElnoViaCoordinatorImpl) {
    operator fun invoke() = (receiver as SearchScreen).goToSetTip()
}
