/*
 * Calls a on the FocusRequester, then the callback, as one no-argument function.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester

class DismissAndInvoke(
    private val requester: FocusRequester,
    private val callback: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        requester.a()
        callback()
    }
}
