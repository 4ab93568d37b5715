/*
 * Contract for starting a Flow with optional extras.
 */
package app.intent

import android.os.Bundle

interface FlowLauncher {
    fun launch(flow: Flow, bundleData: Bundle?)
}
