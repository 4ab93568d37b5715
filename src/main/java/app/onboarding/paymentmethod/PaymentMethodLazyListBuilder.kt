/*
 * Turns a fixed list of cells into a LazyListScope builder. Invoking it emits one item per cell: a
 * padded divider above every item except the first, then the cell itself with vertical padding.
 */
package app.onboarding.paymentmethod

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import app.ui.components.CellModel
import app.theme.AppDimens
import app.theme.AppTheme

class PaymentMethodLazyListBuilder(
    private val cells: List<CellModel>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // With key set to null, items are identified by position. The content types are derived
        // from the same cells list by paymentMethodContentType.
        scope.items(
            count = cells.size,
            key = null,
            contentType = paymentMethodContentType(cells),
        ) { index ->
            // Every cell after the first is separated by a divider
            if (index != 0) {
                Divider(
                    modifier = Modifier.padding(horizontal = AppDimens.dividerHorizontalPadding),
                    color = AppTheme.colors.colorSlot07,
                )
            }

            PaymentMethodCell(cells[index], modifier = Modifier.padding(vertical = AppDimens.cellVerticalPadding))
        }
    }
}
