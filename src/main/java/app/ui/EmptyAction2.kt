/*
 * Shared no-op callback: invoking it does nothing.
 */
package app.ui

public object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
