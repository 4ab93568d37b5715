/*
 * Wraps a dialog error as a no-argument function that runs its positive action, if one is set.
 */
package app.dialog2

class DialogEventInvoker(private val event: DialogError) : () -> Unit {
    override fun invoke() {
        event.positiveAction?.invoke()
    }
}
