/*
 * A do-nothing callback, which the bank flow passes as its selection callback.
 */
package app.payments.methods

object EmptyAction : () -> Unit {

    override fun invoke() {
        // nothing
    }
}
