package app.cancellationreason

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block launched by CancellationReasonListViewModel's load; fetches the reasons.
 */
class LoadCancellationReasonsCoroutine(
    private val viewModel: CancellationReasonListViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope; any error thrown by loadReasons goes to the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadReasons()
    }
}
