/*
 * Adapts the onShownCallback of a DialogCallbacks into a plain function that does nothing when the
 * callback is null.
 */
package app.dialog2

class OnShownInvoker(private val callbacks: DialogCallbacks) : () -> Unit {
    override fun invoke() {
        val callback: (() -> Unit)? = callbacks.onShownCallback
        if (callback != null) {
            callback()
        }
    }
}
