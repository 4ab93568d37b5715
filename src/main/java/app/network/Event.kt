package app.network

/**
 * Holds content that can be taken only once; later calls to [consume] return null.
 */
class Event<T>(val content: T) {
    /**
     * consume only ever sets this to true, so content is handed out once.
     */
    var consumed = false

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun getContentIfNotHandled(): T? = consume()
}
