/*
 * Renders payment-method list rows as Compose UI. RenderModel picks a composable from the
 * ListItemModel subtype: headers go to CellHeader, PaymentMethodItem rows go through
 * SelectableContainer into PaymentMethodCell, and PaymentMethodAction rows become CountBadgeCard.
 * ModelCard builds a SimpleCell from a PaymentMethodItem, with an icon slot, a text slot and an
 * error banner underneath. None of these functions holds state: selection and clicks go back out
 * through caller callbacks and the lambdas stored on each model.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.payments.methods.ListItemModel
import app.payments.methods.PaymentMethodAction
import app.payments.methods.PaymentMethodItem
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.createGradient
import app.ui.components.CellModel
import app.ui.components.HeaderCellModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Shows an action row as a SimpleCell with only a title, and forwards taps to action.onClick. When
 * iconRes is null the icon slot is passed as null rather than as an empty lambda. The icon is
 * padded by contentPadding at the start and by dimen60 on the other three sides.
 */
@Composable
fun CountBadgeCard(
    modifier: Modifier = Modifier,
    action: PaymentMethodAction
) {
    SimpleCell(
        modifier = modifier,
        icon = action.iconRes?.let { iconRes ->
            { iconModifier ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = iconModifier.then(
                        Modifier
                            .padding(
                                AppDimens.contentPadding,
                                AppDimens.dimen60,
                                AppDimens.dimen60,
                                AppDimens.dimen60
                            )
                            .size(AppDimens.iconSize)
                    ),
                    contentScale = w1.f_2.a_2.b
                )
            }
        },
        text = { textModifier ->
            CellText(
                modifier = Modifier.padding(horizontal = AppDimens.contentPadding).then(textModifier),
                model = CellModel(title = action.title)
            )
        },
        elevation = AppDimens.dimen60,
        onClick = action.onClick
    )
}

@Composable
fun RenderModel(
    modifier: Modifier = Modifier,
    model: ListItemModel,
    isSelected: Boolean = false,
    index: Int,
    onSelect: (() -> Unit)? = null
) {
    // Selects the row kind by model type. Any other ListItemModel subtype renders nothing. The
    // index is used only to decide whether a divider goes above the row.
    when (model) {
        is HeaderCellModel -> {
            CellHeader(model, AppTheme.colors.headerBackground)
        }

        is PaymentMethodItem -> {
            // Every item except the first is separated from the one above it
            if (index != 0) {
                Divider(
                    modifier = Modifier.padding(horizontal = AppDimens.dividerInset),
                    color = AppTheme.colors.divider
                )
            }
            // Selection depends on a non-null subhead. An item with isSelected true but no subhead
            // is drawn unselected, and select requests from the container and from the cell are
            // both dropped for it. So onSelect fires only for items that have a subhead.
            SelectableContainer(
                selected = isSelected && model.cell.subhead != null,
                onSelectedChange = { selected ->
                    if (selected && model.cell.subhead != null) {
                        onSelect?.invoke()
                    }
                }
            ) {
                PaymentMethodCell(
                    modifier = modifier,
                    model = model,
                    isSelected = isSelected,
                    onClick = { model.cell.onClick?.invoke() },
                    onSelect = {
                        if (model.cell.subhead != null) {
                            onSelect?.invoke()
                        }
                    }
                )
            }
        }

        is PaymentMethodAction -> {
            // Uses the same divider rule as payment items, so the row at index 0 never has a line
            // above it.
            if (index != 0) {
                Divider(
                    modifier = Modifier.padding(horizontal = AppDimens.dividerInset),
                    color = AppTheme.colors.divider
                )
            }
            CountBadgeCard(
                modifier = modifier,
                action = model
            )
        }

        else -> Unit
    }
}

/**
 * Turns a PaymentMethodItem into a card. colorMatrix, when given, tints only the main icon and not
 * the confirm mark. maxLines and colors are passed straight to CellText. enabled reaches both
 * SimpleCell and the text modifier.
 */
@Composable
fun ModelCard(
    modifier: Modifier = Modifier,
    model: PaymentMethodItem,
    content: (@Composable (Modifier) -> Unit)? = null,
    elevation: Dp = AppDimens.dimen60,
    enabled: Boolean = false,
    colors: SimpleCellColors = createGradient(),
    colorMatrix: ColorMatrix? = null,
    maxLines: Int = 1
) {
    val cell = model.cell
    // The click modifier is attached only when the cell has an onClick handler. Rows without one
    // get no clickable behaviour or click semantics.
    val clickModifier = if (model.cell.onClick != null) {
        Modifier.clickable { model.cell.onClick.invoke() }
    } else {
        Modifier
    }
    Box {
        // The click modifier sits on the Column that wraps both the cell and the error banner, so
        // tapping the banner also runs onClick. The caller's modifier is passed to SimpleCell and
        // ErrorMessage, not to this Column.
        Column(modifier = e_2.r(clickModifier)) {
            SimpleCell(
                modifier = modifier,
                icon = cell.icon?.let { icon ->
                    { iconModifier ->
                        Box(modifier = iconModifier) {
                            Image(
                                painter = painterResource(icon.resId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        AppDimens.contentPadding,
                                        AppDimens.dimen60,
                                        AppDimens.dimen60,
                                        AppDimens.dimen60
                                    )
                                    .size(AppDimens.iconSize),
                                contentScale = w1.f_2.a_2.b,
                                colorFilter = colorMatrix?.let { ColorMatrixColorFilter(it) }
                            )
                            // The confirm mark is drawn after the base icon inside the same Box,
                            // so it appears on top of it. It depends on model.selected, not on any
                            // selection flag passed in by the caller.
                            if (model.selected) {
                                Image(
                                    painter = painterResource(R.drawable.ic_confirm),
                                    contentDescription = null,
                                    modifier = Modifier.align(d1.a_2.a_3.c)
                                )
                            }
                        }
                    }
                },
                text = { textModifier ->
                    CellText(
                        modifier = Modifier
                            .padding(horizontal = AppDimens.contentPadding)
                            .then(if (enabled) e_2.t(textModifier) else textModifier),
                        model = CellModel(
                            title = model.cell.title,
                            subtitle = model.cell.subtitle
                        ),
                        colors = colors,
                        maxLines = maxLines
                    )
                },
                content = content,
                elevation = elevation,
                onSecondaryClick = cell.onSecondaryClick,
                enabled = enabled
            )
            // The banner appears only when the cell has an error string. It reuses the caller's
            // modifier, so any size or padding applied to the cell also applies here.
            cell.error?.let { error ->
                ErrorMessage(
                    error = error,
                    modifier = modifier
                )
            }
        }
    }
}

/**
 * Modifier order matters here. The bottom padding comes before the border, so it spaces the banner
 * from whatever follows. The inner padding comes after the border, so it sits inside the rounded
 * outline.
 */
@Composable
fun ErrorMessage(
    error: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(bottom = AppDimens.dimen69)
            .border(
                AppDimens.borderWidth,
                AppTheme.colors.errorOutline,
                RoundedCornerShape(AppDimens.cornerRadius)
            )
            .padding(AppDimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = d1.a_2.a_3.j
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_frown),
            contentDescription = "",
            tint = j1.v_2.i
        )
        // weight(1f) gives the text the width left after the icon, and the text is centred within
        // it. The message is upper-cased and cut to one ellipsized line, so "card declined" shows
        // as "CARD DECLINED".
        Text(
            text = error.uppercase(),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.errorText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.errorLabel
        )
    }
}

/**
 * Adds a trailing arrow only when the cell has an onClick. This uses the same condition as
 * ModelCard's click modifier, so the arrow appears exactly on rows that respond to taps. All other
 * ModelCard parameters keep their defaults.
 */
@Composable
fun ModelCardDefault(
    modifier: Modifier = Modifier,
    model: PaymentMethodItem
) {
    ModelCard(
        modifier = modifier,
        model = model,
        content = if (model.cell.onClick != null) {
            { contentModifier ->
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = contentModifier
                )
            }
        } else {
            // With null content, SimpleCell receives no trailing slot, so rows that can't be
            // clicked show no arrow.
            null
        }
    )
}
