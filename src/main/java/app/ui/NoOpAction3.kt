/*
 * A shared no-argument function whose invocation does nothing.
 */
package app.ui

object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
