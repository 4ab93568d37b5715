/*
 * Adapts the positiveAction callback of a DialogCallbacks into a plain function that does nothing
 * when the callback is null.
 */
package app.dialog2

class PositiveActionInvoker(private val callbacks: DialogCallbacks) : () -> Unit {
    override fun invoke() {
        val callback: (() -> Unit)? = callbacks.positiveAction
        if (callback != null) {
            callback()
        }
    }
}
