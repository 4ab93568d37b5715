/*
 * Shared callback object whose invocation does nothing.
 */
package app.booking3

object NoOpFunction : () -> Unit {
    override fun invoke() = Unit
}
