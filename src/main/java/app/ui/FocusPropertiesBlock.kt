/*
 * Focus-properties block that, given a requester, passes b a getter returning it; a null requester
 * leaves the properties unchanged.
 */
package app.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesBlock(
    private val requester: FocusRequester?,
) : (FocusProperties) -> Unit {
    override operator fun invoke(focusProperties: FocusProperties) {
        requester?.let {
            focusProperties.b(FocusRequesterGetter(it))
        }
    }
}
