package intents

import android.content.Context
import android.content.Intent

/**
 * Whether an app on the device takes the intent, so starting it won't throw.
 */
fun Context.canResolve(intent: Intent): Boolean = intent.resolveActivity(packageManager) != null
