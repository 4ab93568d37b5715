/*
 * Shared zero-argument callback that does nothing, used as a default click handler.
 */
package app.deliveryorder

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
