/*
 * Wraps a dialog error as a no-argument function that runs its negative action, if one is set.
 */
package app.dialog2

class EventNegativeActionInvoker(private val event: DialogError) : () -> Unit {
    override fun invoke() {
        event.negativeAction?.invoke()
    }
}
