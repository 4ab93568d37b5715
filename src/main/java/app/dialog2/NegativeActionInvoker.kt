/*
 * Adapts the negativeAction callback of a DialogCallbacks into a plain function that does nothing
 * when the callback is null.
 */
package app.dialog2

class NegativeActionInvoker(private val callbacks: DialogCallbacks) : () -> Unit {
    override fun invoke() {
        val callback: (() -> Unit)? = callbacks.negativeAction
        if (callback != null) {
            callback()
        }
    }
}
