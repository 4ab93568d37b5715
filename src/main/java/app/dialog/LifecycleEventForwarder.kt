package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import au.Unit
import nu.Function2
import q0.State

/**
 * Forwards each observed lifecycle event to the callback currently held in the state.
 */
internal class LifecycleEventForwarder(
    callback: State<Function2<LifecycleOwner, Lifecycle.Event, Unit>>,
) : LifecycleEventObserver {
    private val callback = callback

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The callback is read afresh on each event, so a replaced callback takes effect without
        // registering again.
        callback.value.invoke(source, event)
    }
}
