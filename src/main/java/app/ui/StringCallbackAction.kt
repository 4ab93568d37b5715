package app.ui

/**
 * Binds a fixed string to a callback, so it can be passed where a no-argument action is expected.
 */
class StringCallbackAction(
    private val callback: (String) -> Unit,
    private val text: String,
) : () -> Unit {
    override operator fun invoke() {
        callback(text)
    }
}
