package theme

import androidx.compose.ui.unit.dp

/** The tips screen's sizes: a tip option's card, its check mark's inset, the grid's and the screen's paddings. */
object Dimens {
    val tipItemWidth = 96.dp
    val tipItemHeight = 72.dp
    val tipCornerRadius = 8.dp
    val checkIconPadding = 4.dp
    val gridHorizontalPadding = 8.dp
    val gridVerticalPadding = 16.dp
    val screenHorizontalPadding = 16.dp
    val buttonBottomPadding = 16.dp
}
