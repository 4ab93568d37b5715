/*
 * Bridges a finished deferred value into a completer. Invoked with the completion cause, it marks
 * the completer as attempted and pushes the cancellation, the failure or the completed result into
 * the completer's future.
 */
package app.callbacks

import coroutines.DeferredValue
import futures.Completer
import java.util.concurrent.CancellationException

class FutureResultHandler(
    val completer: Completer<Any?>,
    val future: DeferredValue<Any?>,
) : (Throwable?) -> Unit {

    /**
     * Completes the completer with the outcome of the finished deferred value:
     * cancellation, failure or its result.
     */
    override fun invoke(cause: Throwable?) {
        val c = completer
        if (cause != null) {
            // A CancellationException cancels the future instead of being set as an exception, so
            // callers see a cancelled future rather than a failed one.
            if (cause is CancellationException) {
                c.attemptedSetting = true
                val d = c.future
                // The tag, future and cancellationFuture are cleared only when the delegate
                // accepts the outcome; if it was already completed, the completer keeps them.
                if (d != null && d.delegate.cancel(true)) {
                    c.tag = null
                    c.future = null
                    c.cancellationFuture = null
                }
            } else {
                c.attemptedSetting = true
                val d = c.future
                if (d != null && d.delegate.setException(cause)) {
                    c.tag = null
                    c.future = null
                    c.cancellationFuture = null
                }
            }
        } else {
            val result = future.getCompleted()
            c.attemptedSetting = true
            val d = c.future
            if (d != null && d.delegate.set(result)) {
                c.tag = null
                c.future = null
                c.cancellationFuture = null
            }
        }
    }
}
