/*
 * Shared function object whose invoke does nothing, for places that need an action but want no
 * effect.
 */
package app.ui.paymentauth

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
