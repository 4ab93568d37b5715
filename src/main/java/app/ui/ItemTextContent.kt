/*
 * Turns an IconModel into a composable lambda that draws its resource as an Icon tinted with the
 * theme's onSurface color, with no content description.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.components.IconModel

internal fun ItemTextContent(
    itemText: IconModel,
): @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(itemText.resourceId),
        contentDescription = null,
        tint = MaterialTheme.colors.onSurface,
    )
}
