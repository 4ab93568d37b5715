package app.onboarding.paymentmethod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.SimpleCellContent
import app.ui.SimpleCellColors
import app.ui.SimpleCellIcon
import app.ui.SimpleCellLayout
import app.ui.components.CellModel

/** One row of the payment step's list: a saved method (its id set) or the add-card action, each its own content type. */
fun paymentMethodContentType(cells: List<CellModel>): (Int) -> Any? = { index -> if (cells[index].id != null) "method" else "action" }

/** A row of the payment step: its icon, title and subtitle, and chevron; a tap chooses it. */
@Composable
fun PaymentMethodCell(cell: CellModel, modifier: Modifier = Modifier) {
    val colors = SimpleCellColors(AppTheme.colors.text, AppTheme.colors.colorSlot07)
    SimpleCellLayout(
        modifier.semantics { cell.contentDescription?.let { contentDescription = it } },
        { SimpleCellIcon(it, cell.startIcon, colors.startIconTint) },
        { SimpleCellContent(it, cell, colors) },
        { SimpleCellIcon(it, cell.endIcon, colors.endIconTint) },
        cell.onClick,
    )
}
