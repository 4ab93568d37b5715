package app.elnovia

import app.di2.EmptyStringCallback

// Adapts a plain (String) -> Unit callback to a suspending function type.
class SuspendConversionFunction2(private val callback: EmptyStringCallback) : suspend (String) -> Unit {

    /**
     * Passes the string to the callback unchanged, adding no suspension of its own.
     */
    override suspend fun invoke(str: String) {
        callback.invoke(str)
    }
}
