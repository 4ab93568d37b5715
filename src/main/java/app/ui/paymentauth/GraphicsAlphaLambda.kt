/*
 * Graphics-layer block that passes the current value of a float State to the layer scope each time
 * it runs.
 */
package app.ui.paymentauth

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaLambda(private val alphaState: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(alphaLayer: GraphicsLayerScope) {
        // The state is read inside invoke, so every run uses the latest value.
        alphaLayer.i(alphaState.value)
    }
}
