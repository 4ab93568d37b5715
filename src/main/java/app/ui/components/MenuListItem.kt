package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * One row of a menu, [height] tall: [leading] (its icon) then [content] (its text), each given the
 * modifier to lay itself out with; the whole row takes [onClick], when there is one.
 */
@Composable
fun MenuListItem(
    modifier: Modifier,
    leading: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
    height: Dp,
    onClick: (() -> Unit)?,
) {
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = clickable.then(modifier).fillMaxWidth().height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading(Modifier)
        content(Modifier.weight(1f))
    }
}
