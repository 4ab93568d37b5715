/*
 * Draws an icon stacked above a text label in a padded, vertically centred column, with both
 * tinted by the theme's colorSlot01 so they read as one element.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppDimens
import app.theme.AppTypography
import app.theme.LocalAppColors

/**
 * The caller's modifier comes first and the label padding is appended after it, so any size or
 * background the caller sets applies outside that padding.
 */
@Composable
fun IconWithLabel(modifier: Modifier = Modifier, painter: Painter, text: String) {
    Column(
        modifier = modifier.padding(AppDimens.iconLabelPadding),
        verticalArrangement = Arrangement.Center,
    ) {
        
        // With a null contentDescription, accessibility services treat the icon as decorative, and
        // only the label below is announced.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            colorFilter = ColorFilter.tint(LocalAppColors.current.colorSlot01),
        )
        
        // Uses the same colour slot as the icon tint, so the icon and text always match.
        Text(
            text = text,
            color = LocalAppColors.current.colorSlot01,
            style = AppTypography.current.bodyText,
        )
    }
}
