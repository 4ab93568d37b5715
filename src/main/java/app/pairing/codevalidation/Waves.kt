package app.pairing.codevalidation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.themeColors

/**
 * The centre of the code screen's header, inside its waves: where the driver's photo at [title] goes, a plain solid
 * circle (no image is fetched).
 */
@Composable
internal fun Waves(modifier: Modifier, @Suppress("UNUSED_PARAMETER") title: String?) {
    Box(modifier.clip(CircleShape).background(themeColors().colorSlot07()))
}
