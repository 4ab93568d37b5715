/*
 * Exposes an injected ActivityFlowLauncher only through its FlowLauncher type.
 */
package holder

import app.intent.ActivityFlowLauncher
import app.intent.FlowLauncher

class DelegateHolder(flowLauncher: ActivityFlowLauncher) {
    val delegate: FlowLauncher = flowLauncher
}
