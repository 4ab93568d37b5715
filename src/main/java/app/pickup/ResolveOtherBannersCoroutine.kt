/*
 * Coroutine block returning the view model's rating banner state, null when there is none; the
 * scope goes unused.
 */
package app.pickup

import app.banner.RatingBannerState
import kotlinx.coroutines.CoroutineScope

internal class ResolveOtherBannersCoroutine(
    private val viewModel: PickupViewModel
) : suspend (CoroutineScope) -> RatingBannerState? {
    override suspend fun invoke(scope: CoroutineScope): RatingBannerState? {
        return viewModel.resolveRatingBannerIfNecessary()
    }
}
