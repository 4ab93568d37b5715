/*
 * Holds a composable lambda that renders TrackingContent, for callers to pass as content.
 */
package app.presentation.tracking

import androidx.compose.runtime.Composable
import app.tracking.content.TrackingContent

object TrackingComposables {
    val trackingContent: @Composable () -> Unit = {
        TrackingContent()
    }
}
