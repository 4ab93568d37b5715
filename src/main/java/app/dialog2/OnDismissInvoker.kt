/*
 * Adapts a DialogError into a no-argument function that calls its onCancel callback, doing nothing
 * when that is null.
 */
package app.dialog2

import nu.NoArgFunction

class OnDismissInvoker(private val event: DialogError) : NoArgFunction<Unit> {
    override fun invoke() {
        event.onCancel?.invoke()
    }
}
