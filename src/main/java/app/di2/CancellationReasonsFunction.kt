package app.di2

import navigation2.ElnoViaCoordinatorImpl
import app.intent.SearchScreen

/** The coordinator's goToDriverDetailsCancellationReasons as a suspending callback of the booking's id. */
class CancellationReasonsFunction(private val receiver: ElnoViaCoordinatorImpl) : suspend (String) -> Unit {
    /**
     * The cast to SearchScreen throws if the coordinator does not implement it.
     */
    override suspend fun invoke(id: String) {
        (receiver as SearchScreen).goToDriverDetailsCancellationReasons(id)
    }
}
