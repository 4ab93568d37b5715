/*
 * Exposes an ActivityFlowLauncher to callers only as a FlowLauncher.
 */
package app.model

import app.intent.ActivityFlowLauncher
import app.intent.FlowLauncher

class ServiceHolder(
    delegate: ActivityFlowLauncher
) {
    val delegate: FlowLauncher = delegate
}
