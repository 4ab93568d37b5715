/*
 * Pieces for building a list cell: a header row with two captions, and a row layout with leading,
 * content and trailing slots, each slot a lambda given a Modifier. SimpleCellIcon and
 * SimpleCellContent take a Modifier first, the shape those slots expect. Colours come from the
 * caller, and the icon is tinted only when a colour is specified.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import app.theme.TypographyPresets
import app.ui.components.CellModel
import app.ui.components.HeaderCellModel
import app.ui.components.IconModel

/** A list's section header: its first column as the title, the second at the end. */
@Composable
fun SimpleCellHeader(cell: HeaderCellModel, color: Color) {
    Row(Modifier.fillMaxWidth().padding(horizontal = AppDimens.dimen12, vertical = AppDimens.dimen11)) {
        // Weight 1 on the first column pushes the optional second column to the row's end.
        Text(cell.column1, Modifier.weight(1f), color = color, style = TypographyPresets.captionStyle)
        cell.column2?.let { Text(it, color = color, style = TypographyPresets.captionStyle) }
    }
}

/** A cell's icon, tinted; none without an icon. */
@Composable
fun SimpleCellIcon(modifier: Modifier, icon: IconModel?, color: Color) {
    // A null icon draws nothing, so a cell's optional icon can be passed straight in.
    if (icon == null) return
    // The size falls back to dimen14 when the model gives none, and a click is added only when the
    // model has one; Color.Unspecified means no tint, so the image keeps its own colours.
    Image(
        painterResource(icon.resourceId), icon.contentDescription,
        modifier.size(icon.size ?: AppDimens.dimen14).let { m -> icon.onClick?.let { m.clickable(onClick = it) } ?: m },
        colorFilter = if (color == Color.Unspecified) null else ColorFilter.tint(color)
    )
}

/** A cell's row: the leading icon, the content taking the room left, the trailing icon; the whole row clicks. */
@Composable
fun SimpleCellLayout(
    modifier: Modifier,
    leading: (@Composable (Modifier) -> Unit)?,
    content: @Composable (Modifier) -> Unit,
    trailing: (@Composable (Modifier) -> Unit)?,
    onClick: (() -> Unit)? = null,
) {
    // The click comes before the caller's modifier and the padding after it, so the tappable area
    // includes the vertical padding.
    Row(
        Modifier.fillMaxWidth().let { m -> onClick?.let { m.clickable(onClick = it) } ?: m }.then(modifier)
            .padding(vertical = AppDimens.dimen12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading?.invoke(Modifier)
        // Weight 1 gives the content whatever width the optional leading and trailing slots leave.
        content(Modifier.weight(1f))
        trailing?.invoke(Modifier)
    }
}

/** A cell's title and subtitle in the cell's colours. */
@Composable
fun SimpleCellContent(modifier: Modifier, cell: CellModel, colors: SimpleCellColors) {
    // The plain title wins over the formatted title's text; with neither, and no subtitle, the
    // column is empty.
    Column(modifier) {
        (cell.title ?: cell.formattedTitle?.text)?.let { Text(it, color = colors.titleColor, style = TypographyPresets.bodyStyle) }
        cell.subtitle?.let { Text(it, color = colors.subtitleColor, style = TypographyPresets.captionStyle) }
    }
}
