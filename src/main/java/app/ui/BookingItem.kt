/*
 * Draws one payment method row: an optional delete icon and leading icon, a title and subtitle
 * card, a selection mark, and an optional footer error. Tapping the delete icon sets a remembered
 * flag. That flag drives an animated fraction that widens a delete pane on the right edge and
 * shifts the row content left by the same amount. Row taps go to onClick and pane taps go to
 * onDelete.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.methods.PaymentMethodItem
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.components.CellModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

// Width of the delete pane revealed when the item is swiped.
public val ANIMATION_OFFSET = 100.dp

/**
 * A null callback makes its tap do nothing. With isEndIconVisible false no delete icon is drawn,
 * so the row can never be swiped.
 */
@Suppress("LongParameterList")
@Composable
public fun BookingItem(
    modifier: Modifier = Modifier,
    model: PaymentMethodItem,
    colors: SimpleCellColors = AppColors.simpleCellColors(),
    colorMatrix: FloatArray? = null,
    maxLines: Int = 1,
    isEndIconVisible: Boolean = false,
    onClick: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    // Starts false; only the delete icon changes it, and always to true.
    val isSwiped = remember { mutableStateOf(false) }

    // Runs from 0 to 1 once isSwiped is true, so halfway through the pane is 0.5 × 100 dp = 50 dp
    // wide and the content sits 50 dp to the left.
    val offsetX by animateFloatAsState(
        targetValue = if (isSwiped.value) 1f else 0f,
    )

    val cellModel = model.cellModel

    // clipToBounds crops the content as it slides past the row's left edge.
    Box(
        modifier = modifier
            .clickable {
                // A clickAction on the cell only gates the callback; the action itself is not
                // invoked here.
                if (model.cellModel.clickAction != null) {
                    onClick?.invoke()
                }
            }
            .fillMaxWidth()
            .clipToBounds(),
    ) {
        if (isSwiped.value) {
            // Declared before the Column, so the content draws over it and the content's left
            // shift is what exposes it; its tap is not gated by deleteAction.
            Box(
                modifier = Modifier
                    .clickable { onDelete?.invoke() }
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(offsetX * ANIMATION_OFFSET)
                    .background(AppColors.deleteBackground),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.generic_delete),
                    modifier = Modifier.padding(AppDimens.itemPadding),
                    color = Color.White,
                    maxLines = 1,
                )
            }
        }

        // The left shift matches the pane width on every frame; when not swiped the offset is
        // fixed at zero.
        Column(
            modifier = Modifier
                .offset(x = if (isSwiped.value) offsetX * -ANIMATION_OFFSET else 0.dp)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimens.itemPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Needs both end-icon mode and a deleteAction, and tapping it starts the
                    // reveal instead of deleting.
                    if (isEndIconVisible && cellModel.deleteAction != null) {
                        Image(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier.clickable { isSwiped.value = true },
                        )
                        Spacer(modifier = Modifier.width(AppDimens.itemSpacing))
                    }
                    // A non-null colorMatrix becomes a 4×5 ColorMatrix filter on this icon; null
                    // leaves the icon unfiltered.
                    cellModel.icon?.let { icon ->
                        Image(
                            painter = painterResource(icon.iconRes),
                            contentDescription = null,
                            modifier = Modifier.width(AppDimens.iconWidth),
                            contentScale = ContentScale.Fit,
                            colorFilter = colorMatrix?.let { ColorFilter.colorMatrix(ColorMatrix(it)) },
                        )
                    }
                }

                Spacer(modifier = Modifier.width(AppDimens.itemSpacing))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppDimens.itemSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Only title and subtitle reach the card, through a new CellModel.
                    ModelCard(
                        listItemModel = CellModel(
                            title = cellModel.title,
                            subtitle = cellModel.subtitle,
                        ),
                        colors = colors,
                        maxLines = maxLines,
                    )

                    // In end-icon mode every row shows a filled or empty mark; otherwise only a
                    // selected row shows one.
                    if (isEndIconVisible) {
                        Image(
                            painter = painterResource(if (model.isSelected) R.drawable.ic_confirm else R.drawable.ic_empty_circle),
                            contentDescription = null,
                            modifier = Modifier.padding(end = AppDimens.endIconPadding),
                        )
                    } else if (model.isSelected) {
                        Image(
                            painter = painterResource(R.drawable.ic_confirm),
                            contentDescription = null,
                            modifier = Modifier.padding(end = AppDimens.endIconPadding),
                        )
                    }
                }
            }

            // Kept inside the Column, so the footer slides with the content.
            cellModel.footerMessage?.let {
                Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                ErrorMessage(footerMessage = it)
            }
        }
    }
}
