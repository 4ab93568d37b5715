/*
 * Single-argument function object that ignores its argument and always returns null.
 */
package communication.language

object NullMapper : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = null

}
