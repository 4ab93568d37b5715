package components

import app.payments.methods.ListItemModel
import app.ui.components.CellModel

/** How strongly a banner speaks. */
enum class BannerLevel { Info, Alert }

/** A banner over a sheet's content: its cell (text, and a close icon where it can be closed) and its level. */
data class BannerState(val cell: CellModel, val level: BannerLevel)

/** Whether an option row is ticked, and the tick's icon. */
data class CheckState(val isChecked: Boolean, val iconRes: Int)

/** An option row of the offer sheet (promotion code, book for later, notes): its icon, title, tick and action. */
data class OptionItem(val iconRes: Int, val title: String, val checkState: CheckState, val onClick: () -> Unit) : ListItemModel
