/*
 * A Function0 whose invoke does nothing, used where a callback is required.
 */
package app.ui

class EmptyCallback : Function0<Unit> {
    override fun invoke() {
    }
}
