/*
 * Adapts the onDismiss callback of a DialogCallbacks into a plain function that does nothing when
 * the callback is null.
 */
package app.dialog2

class DismissInvoker(private val callbacks: DialogCallbacks) : () -> Unit {
    override fun invoke() {
        // The open property is read once into a local, so the null check and the call both use the
        // same value.
        val callback: (() -> Unit)? = callbacks.onDismiss
        if (callback != null) {
            callback()
        }
    }
}
