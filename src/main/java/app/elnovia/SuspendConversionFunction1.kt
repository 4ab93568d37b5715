package app.elnovia

import app.di2.NotificationsPermissionPromptRef

// Adapts a plain () -> Unit callback to a suspending function type.
class SuspendConversionFunction1(private val callback: NotificationsPermissionPromptRef) : suspend () -> Unit {

    /**
     * Calls the callback directly, adding no suspension of its own.
     */
    override suspend fun invoke() {
        callback.invoke()
    }
}
