/*
 * Builds list cells for offers. A generic row layout has leading, main and trailing slots, and a
 * text column shows a title over a subtitle. Two trailing variants fit an offer: its fare and time
 * column, or a chevron. The fare variant maps an OfferCellModel into a CellModel, with the fare as
 * title and the eta as subtitle, and reuses CellView aligned to the end.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import app.offers.OfferCellModel
import app.theme.AppTheme
import app.ui.components.CellModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** A row cell: an optional leading icon, the content filling the row, optional trailing content; clickable when asked. */
@Composable
fun CellLayout(
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable (Modifier) -> Unit)? = null,
    content: @Composable RowScope.(Modifier) -> Unit,
    trailing: (@Composable (Modifier) -> Unit)? = null,
    height: Dp? = null,
    onClick: (() -> Unit)? = null,
) {
    // Height and click are added through then with an empty Modifier in their place when null, so
    // with no height the row wraps its content, and with no onClick the row has no click handling
    // or ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (height != null) Modifier.height(height) else Modifier)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading and trailing slots get a plain Modifier and take their natural width; a null
        // slot adds nothing.
        leadingIcon?.invoke(Modifier)
        // Only the content is weighted, so it takes the width the other slots leave: in a 360dp
        // row with a 24dp icon and 60dp of trailing content, it gets 276dp.
        content(Modifier.weight(1f))
        trailing?.invoke(Modifier)
    }
}

/** A cell's title over its subtitle, in the cell's colours. */
@Composable
fun CellView(
    model: CellModel,
    colors: SimpleCellColors,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    textAlign: TextAlign? = null,
) {
    Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        // A null title or subtitle emits no Text at all, so a cell with only a subtitle has no
        // blank line above it.
        model.title?.let {
            Text(it, color = colors.titleColor, style = AppTheme.typography.bodyText, textAlign = textAlign)
        }
        model.subtitle?.let {
            Text(
                it, color = colors.subtitleColor, style = AppTheme.typography.caption, textAlign = textAlign,
                textDecoration = textDecoration,
            )
        }
    }
}

/** The trailing part of an offer cell: its fare over its time to the pickup. */
@Composable
fun OfferTrailingContent(modifier: Modifier, model: OfferCellModel) {
    CellView(
        model = CellModel(title = model.fare, subtitle = model.eta),
        colors = SimpleCellColors(AppTheme.colors.colorSlot02, AppTheme.colors.colorSlot03),
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        textAlign = TextAlign.End,
    )
}

/** The trailing chevron of an offer cell that opens more. */
@Composable
fun OfferTrailingIcon(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(AppTheme.colors.colorSlot03),
    )
}
