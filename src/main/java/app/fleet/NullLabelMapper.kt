/*
 * Returns null for every input, so every fleet chip gets the same null content type.
 */
package app.fleet

internal object NullLabelMapper : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
