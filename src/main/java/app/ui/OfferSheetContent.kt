package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.payments.methods.ListItemModel
import app.payments.methods.PaymentMethodItem
import app.theme.AppDimens
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R
import components.BannerState
import components.OptionItem

/** What the offer sheet shows while it has no offers to show: that they could not be had. */
@Composable
fun EmptyOfferContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(AppDimens.dimen21)) {
        Text(stringResource(R.string.generic_error_title), style = AppTheme.typography.bodyText)
        Text(stringResource(R.string.generic_error_subtitle), style = AppTheme.typography.caption)
    }
}

/** The banner over the offer (a surcharge, a partner fleet): its text and, where it can be closed, its close icon. */
@Composable
fun OfferHeader(data: BannerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().background(AppTheme.colors.colorSlot08).padding(AppDimens.dimen12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(data.cell.title.orEmpty(), modifier = Modifier.weight(1f), style = AppTheme.typography.bodyText)
        data.cell.endIcon?.let { icon ->
            Image(
                painterResource(icon.resourceId), icon.contentDescription,
                modifier = icon.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier,
            )
        }
    }
}

/** The option rows over the offer, ticked where they apply. */
@Composable
fun OfferList(modifier: Modifier = Modifier, items: List<ListItemModel>) {
    Column(modifier = modifier.fillMaxWidth()) {
        items.forEach { item ->
            when (item) {
                is OptionItem -> Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(vertical = AppDimens.dimen12),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(item.iconRes), null)
                    Text(item.title, modifier = Modifier.weight(1f).padding(horizontal = AppDimens.dimen12), style = AppTheme.typography.bodyText)
                    if (item.checkState.isChecked) Image(painterResource(item.checkState.iconRes), null)
                }
            }
        }
    }
}

/**
 * The offer's payment row: the method's icon, its name over its subtitle, and a chevron where a tap opens the methods
 * (app/ui/ModelViews.kt holds another version's row, on other payment models, and is left out).
 */
@Composable
fun ModelCardDefault(modifier: Modifier = Modifier, model: PaymentMethodItem) {
    val cell = model.cellModel
    Row(
        modifier = modifier.fillMaxWidth()
            .semantics(mergeDescendants = true) { cell.contentDescription?.let { contentDescription = it } }
            .then(cell.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
            .padding(vertical = AppDimens.dimen12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        cell.startIcon?.let { Image(painterResource(it.resourceId), it.contentDescription) }
        Column(modifier = Modifier.weight(1f).padding(horizontal = AppDimens.dimen12)) {
            Text(cell.title.orEmpty(), style = AppTheme.typography.bodyText)
            cell.subtitle?.let { Text(it, style = AppTheme.typography.caption) }
        }
        if (cell.onClick != null) Image(painterResource(R.drawable.ic_chevron_right_small), null)
    }
}
