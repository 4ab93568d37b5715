/*
 * Row content for one tip button. It draws the option's title as centred text whose style depends
 * on the option type and whose colour depends on selection.
 */
package tips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.theme.LocalAppColors
import tipmodel.TipOption
import tipmodel.TipOptionType

class TipButtonContent(
    private val tipItem: TipOption
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * The row scope and the flags are not read.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        val modifier = androidx.compose.foundation.layout.e_2.s(Modifier, null, 3)
        val title = tipItem.title
        // TIP_VALUE options get display1; every other type gets heading1.
        val textStyle = if (tipItem.type == TipOptionType.TIP_VALUE) {
            AppTypography.display1
        } else {
            AppTypography.heading1
        }
        // Colours come from LocalAppColors, so they follow whichever colour set is provided higher
        // in the composition: colorSlot11 when selected, colorSlot02 otherwise.
        val textColor = if (tipItem.isSelected) {
            LocalAppColors.current.colorSlot11
        } else {
            LocalAppColors.current.colorSlot02
        }

        Text(
            text = title,
            modifier = modifier,
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
