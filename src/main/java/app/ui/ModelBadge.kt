package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.AppDimens
import app.deliveryorder.model.ModelInfo

/**
 * Round badge for a model. Draws nothing unless the model is known; shows the
 * provider text when present, otherwise the intelligence icon.
 *
 * @param modifier Modifier for styling
 * @param backgroundColor Background color of the badge
 * @param model The model to display
 */
@Composable
fun ModelBadge(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    model: ModelInfo
) {
    // Unknown models produce no layout at all, so callers reserve no badge space for them.
    if (model.isKnown) {
        Box(
            modifier = modifier
                .size(AppDimens.dimen14)
                .clip(CircleShape)
                .background(backgroundColor)
        ) {
            // maxLines is 1, so long provider text is cut rather than growing the fixed-size
            // circle.
            model.provider?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.overline
                )
            }
            // Provider text and icon are mutually exclusive; the icon is drawn only when there is
            // no provider text, so the badge never shows both.
            if (model.provider == null) {
                // With neither a provider nor an intelligence level, the known model still gets an
                // empty coloured circle.
                model.intelligence?.let { level ->
                    Icon(
                        modifier = Modifier
                            .size(AppDimens.dimen14 - 4.dp)
                            .align(Alignment.Center),
                        painter = painterResource(level),
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Icon slot with a model badge placed over its top end corner
 */
@Composable
fun ModelBadgeWithSlot(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    backgroundColor: Color,
    model: ModelInfo,
    icon: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        Box(modifier = iconModifier) {
            icon()
        }
        // Declared after the icon box, so the badge draws on top of the icon at the top end
        // corner.
        ModelBadge(Modifier.align(Alignment.TopEnd), backgroundColor, model)
    }
}
