/*
 * A contract for the app rating prompt: whether to show it for a given count, and recording
 * acceptance or a shown prompt.
 */
package ratingprompt

import result.ActionResult
import result.DataResult

interface RatingPromptRepository {
    fun shouldShowRatingPrompt(appVersionCount: Int): DataResult<Boolean>
    fun setRatingAccepted(): ActionResult.Idle
    fun setPromptShown(): ActionResult.Idle
}
