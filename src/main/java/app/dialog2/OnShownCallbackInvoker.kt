/*
 * Adapts a DialogError into a no-argument function that reads onShown at call time and does
 * nothing if it is null.
 */
package app.dialog2

import nu.NoArgFunction

class OnShownCallbackInvoker(private val event: DialogError) : NoArgFunction<Unit> {
    override fun invoke() {
        event.onShown?.invoke()
    }
}
