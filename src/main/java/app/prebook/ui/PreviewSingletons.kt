/*
 * Holds a composable lambda that only renders PreviewContent.
 */
package app.prebook.ui

import androidx.compose.runtime.Composable
import app.prebook.PreviewContent

val previewContent: @Composable () -> Unit = { PreviewContent() }
