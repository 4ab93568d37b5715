/*
 * Function object that forwards each call to the wrapped action.
 */
package app.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
