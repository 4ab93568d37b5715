/*
 * Callback that accepts a string and does nothing, used as a sample fleet's onClick.
 */
package app.fleet

internal object NoOpStringCallbackB : (String) -> Unit {
    override fun invoke(item: String) = Unit
}
