/*
 * A suspend () -> Unit whose call awaits goToStoreRatingPrompt on the coordinator cast to
 * SearchScreen.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class GoToStoreRatingPromptRef(private val receiver: ElnoViaCoordinatorImpl) : suspend () -> Unit {
    override suspend fun invoke() = (receiver as SearchScreen).goToStoreRatingPrompt()
}
