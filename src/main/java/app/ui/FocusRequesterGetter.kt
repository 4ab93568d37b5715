/*
 * Answers every FocusDirection with the same stored FocusRequester and ignores the direction it
 * receives.
 */
package app.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

class FocusRequesterGetter(
    private val requester: FocusRequester,
) : (FocusDirection) -> FocusRequester {

    override operator fun invoke(direction: FocusDirection): FocusRequester {
        return requester
    }
}
