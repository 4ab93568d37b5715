package addresssearch

import kotlinx.coroutines.CoroutineScope

/**
 * Reads whether the vias feature is enabled and reports it to [onViasStatus].
 */
class ViasFeatureStatusLambda(private val onViasStatus: (isEnable: Boolean) -> Unit,
                              private val viewModel: AddressViewModel)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs inside a coroutine because the repository lookup is a suspend call, so the result
        // reaches the callback only after the lookup completes.
        val isEnable = viewModel.configurationRepository.isViasEnabled()
        onViasStatus(isEnable)

    }
}
