package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The icon of [icon] in [tint], at its size when it has one; tappable when it has a click. */
@Composable
fun IconComposable(modifier: Modifier = Modifier, icon: IconModel, tint: Color) {
    var iconModifier = modifier
    icon.size?.let { iconModifier = iconModifier.size(it) }
    icon.onClick?.let { iconModifier = iconModifier.clickable(onClick = it) }
    Icon(painterResource(icon.resourceId), icon.contentDescription, iconModifier, tint)
}
