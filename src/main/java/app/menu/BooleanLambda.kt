package app.menu

import kotlin.jvm.internal.Lambda

// Forwards a boolean value to the wrapped callback.
class BooleanLambda(val block: (Boolean) -> Unit) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Passes the value through unchanged; each call forwards exactly once.
        block.invoke(p1)
    }
}
