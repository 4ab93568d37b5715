/*
 * Callback that accepts a string and does nothing, used as the sample offer's onClick.
 */
package app.fleet

internal object NoOpStringCallbackF : (String) -> Unit {
    override fun invoke(item: String) = Unit
}
