/*
 * Shows paddedPreviewContent inside a Surface that wraps its content and has its top corners
 * rounded by 20dp.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun LoadingSpinner() = Surface(
    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).wrapContentSize(),
    content = paddedPreviewContent,
)
