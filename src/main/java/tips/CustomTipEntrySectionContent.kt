/*
 * Composable content for the custom tip screen. It lays out a padded, vertically scrolling column
 * holding a subtitle header, the tip options list, an amount subtitle header and the custom tip
 * entry section. Captured state and the text callback pass through unchanged; only the changed
 * flags are remapped for the entry section.
 */
package tips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.deliveryorder.model.ButtonState
import app.ui.components.HeaderCellModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.theme.AppDimens
import tipmodel.TipOption

/**
 * changedFlags carries the entry section's three parameter slots starting at bit 15. invoke shifts
 * them down and keeps bits 1 to 9 (14 or 112 or 896 = 1022). For example, changedFlags = 6 shl 15
 * gives shiftedFlags 6, and the entry section receives 6. Bit 0 and anything above bit 9 after the
 * shift are dropped.
 */
class CustomTipEntrySectionContent(
    private val tipItems: List<TipOption>,
    private val tipSelectionState: ButtonState,
    private val tipFormState: TextFieldValue,
    private val onTipChanged: Function1<String, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are not read. Both header calls pass 0 and the list call passes 8 as
     * fixed values.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // rememberScrollState keeps the scroll position across recompositions of this content.
        Column(
            modifier = Modifier.padding(horizontal = AppDimens.dimen63).verticalScroll(rememberScrollState()),
            content = {
                tips.TipsHeader(
                    HeaderCellModel(
                        stringResource(R.string.custom_tips_screen_type_subtitle),
                        null
                    ),
                    composer,
                    0
                )
                tips.TipsList(tipItems, composer, 8)
                tips.TipsHeader(
                    HeaderCellModel(
                        stringResource(R.string.custom_tips_screen_amount_subtitle),
                        null
                    ),
                    composer,
                    0
                )
                // Forwards the changed flags of the entry section's own parameters.
                val shiftedFlags = changedFlags shr 15
                tips.CustomTipEntrySection(
                    tipSelectionState,
                    tipFormState,
                    onTipChanged,
                    composer,
                    (shiftedFlags and 112) or (shiftedFlags and 14) or (shiftedFlags and 896)
                )
            }
        )
    }
}
