/*
 * Keeps rating prompt state in a LocalStore as an accepted flag and the version name the prompt
 * was last shown for. shouldShowRatingPrompt reads both values and combines them with the count
 * the caller passes in. setRatingAccepted and setPromptShown write those values back and return
 * Idle, ignoring any result of the write.
 */
package ratingprompt

import versioning.VersionProvider
import result.ActionResult
import result.DataResult
import storage.LocalStore

class RatingPromptRepositoryImpl(
    private val preferenceStore: LocalStore,
    private val appVersionProvider: VersionProvider
) : RatingPromptRepository {

    /**
     * Example: not accepted, count 4, and a stored version that differs from the current one gives
     * true. Storing the current version gives false, and a count of 3 gives false because the test
     * is strictly greater than 3.
     */
    override fun shouldShowRatingPrompt(appVersionCount: Int): DataResult<Boolean> {
        val hasAcceptedResult = preferenceStore.readFlag(
            "HAS_USER_ACCEPTED_TO_RATE_ON_STORE",
            null
        )
        return when (hasAcceptedResult) {
            is DataResult.Success -> {
                val displayedForVersionResult = preferenceStore.getString(
                    "LAST_VERSION_NAME_RATING_PROMPT_SHOWN",
                    null
                )
                val hasAccepted = hasAcceptedResult.data

                // Not yet accepted, count above 3, and not already shown for the current version
                val shouldShow = when (displayedForVersionResult) {
                    is DataResult.Success -> {
                        val shouldShowOncePerVersion =
                            displayedForVersionResult.data != appVersionProvider.getVersionName()
                        !hasAccepted && (appVersionCount > 3) && shouldShowOncePerVersion
                    }

                    is DataResult.Error -> !hasAccepted && (appVersionCount > 3)
                }
                DataResult.Success(shouldShow)
            }

            is DataResult.Error -> {
                // A failed read of the accepted flag discards the original error and returns
                // Error(null).
                DataResult.Error(null)
            }
        }
    }

    override fun setRatingAccepted(): ActionResult.Idle {
        preferenceStore.writeFlag(
            "HAS_USER_ACCEPTED_TO_RATE_ON_STORE",
            null,
            true
        )
        return ActionResult.Idle
    }

    override fun setPromptShown(): ActionResult.Idle {
        // Storing the current version name makes shouldShowRatingPrompt return false until the app
        // version name changes.
        preferenceStore.set(
            "LAST_VERSION_NAME_RATING_PROMPT_SHOWN",
            appVersionProvider.getVersionName(),
            null
        )
        return ActionResult.Idle
    }
}
