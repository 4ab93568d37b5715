/*
 * Zero-argument function object that does nothing when invoked.
 */
package communication.language

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
