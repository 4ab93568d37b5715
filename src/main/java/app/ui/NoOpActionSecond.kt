/*
 * Shared () -> Unit callback object; invoke just returns Unit with no effect.
 */
package app.ui

object NoOpActionSecond : () -> Unit {
    override fun invoke() = Unit
}
