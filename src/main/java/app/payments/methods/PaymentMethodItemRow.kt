/*
 * Draws one list row according to the concrete type of its ListItemModel. A method row shows the
 * cell title, an optional end icon and, in edit mode, a delete text; an action row is one
 * clickable icon-and-text line. The delete text deletes nothing itself: it reports the card's
 * title, hands the sheet two actions and asks it to show its dialog, and only the confirming
 * action runs the deletion. A ListItemModel of any other type draws nothing, since this when is a
 * statement.
 */
package app.payments.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.CustomBottomSheetAction
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * One row of the payment methods list: a method (a tap runs its cell's action; while editing, a
 * method that can be deleted offers that, which the sheet asks to confirm) or an action row.
 */
@Composable
fun PaymentMethodItemContent(
    item: ListItemModel,
    editState: Boolean,
    selectCta: String,
    cancelCta: String,
    dialogShown: (Boolean) -> Unit,
    buttons: (List<CustomBottomSheetAction>) -> Unit,
    deletedCard: (String) -> Unit,
) {
    // Shared by both row kinds so method and action rows line up.
    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dimen21, vertical = AppDimens.dimen12)
    when (item) {
        is PaymentMethodItemModel -> Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            val cell = item.cellModel
            // Only the title takes the tap, weighted to fill the row so the end icon and delete
            // text stay at the trailing edge; without onClick it is not clickable.
            Text(
                cell.title.orEmpty(),
                Modifier.weight(1f).clickable(enabled = cell.onClick != null) { cell.onClick?.invoke() },
                style = AppTheme.typography.bodyText,
            )
            // The icon is decorative, so the content description is null; here it marks the
            // selected method.
            cell.endIcon?.let { Image(painterResource(it.resourceId), contentDescription = null) }
            val delete = cell.onLongPress
            // Both edit mode and an onLongPress action are needed; in the list view model only
            // cards carry one.
            if (editState && delete != null) {
                Text(
                    stringResource(R.string.generic_delete),
                    Modifier.clickable {
                        // The title and buttons are handed over before dialogShown(true), so the
                        // dialog opens with them in place.
                        deletedCard(cell.title.orEmpty())
                        // Both actions close the dialog first; only the confirming one then runs
                        // delete.
                        buttons(
                            listOf(
                                CustomBottomSheetAction(selectCta, true) { dialogShown(false); delete() },
                                CustomBottomSheetAction(cancelCta, false) { dialogShown(false) },
                            )
                        )
                        dialogShown(true)
                    },
                    style = AppTheme.typography.bodyText,
                )
            }
        }
        is PaymentMethodActionModel -> Row(
            rowModifier.clickable(enabled = item.onClick != null) { item.onClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a plain drawable resource id, and a null icon leaves only the text.
            item.icon?.let { Image(painterResource(it), contentDescription = null) }
            // The start padding spaces the text from the icon, and is kept even when there is no
            // icon.
            Text(item.text, Modifier.padding(start = AppDimens.dimen11), style = AppTheme.typography.bodyText)
        }
    }
}
