package app.feedback

import android.os.Build

/**
 * Reads the device's make, model and Android release from the system.
 */
class DeviceFeedbackSource : FeedbackSource {
    override fun summary(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun details(): String = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"

    override fun sdkVersion(): Int = Build.VERSION.SDK_INT
}
