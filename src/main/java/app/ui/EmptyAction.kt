/*
 * A Function0 whose invoke does nothing, used where a click action is required.
 */
package app.ui

class EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
