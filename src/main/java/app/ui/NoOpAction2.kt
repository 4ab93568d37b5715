/*
 * Shared () -> Unit callback object whose invoke does nothing when called.
 */
package app.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
