/*
 * Disposable effect result that detaches the given forwarder from its lifecycle on disposal, so
 * events stop reaching the callback.
 */
package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import q0.DisposableEffectResult

internal class LifecycleObserverBinding(
    private val lifecycle: Lifecycle,
    observer: LifecycleEventForwarder
) : DisposableEffectResult {
    private val observer: LifecycleEventObserver = observer

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
