/*
 * Base receiver that registers itself for a filter on a given context and records the registration
 * in an atomic flag.
 */
package app.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean

abstract class SafeBroadcastReceiver : BroadcastReceiver() {
    val registered = AtomicBoolean(false)

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerSafely(context: Context, filter: IntentFilter): Intent? {
        // From API 33 registration goes through ContextCompat, exported as before 33; older releases register directly
        // on the context.
        val registerReceiver = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        // Set only after registration returns; nothing here clears it.
        registered.set(true)
        // Passes on the registration result: the current sticky broadcast matching the filter, or
        // null.
        return registerReceiver
    }
}
