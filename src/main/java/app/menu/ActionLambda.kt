package app.menu

import kotlin.jvm.internal.Lambda

// Wraps a no-argument callback so it can be handed on as its own function object.
class ActionLambda(val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Runs the wrapped callback once per call and returns nothing.
        action()
    }
}
