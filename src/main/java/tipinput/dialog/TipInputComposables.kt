package tipinput.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Holds the placeholder lambda in one shared value that every caller reuses.
 */
object TipInputComposables {
    // placeholder shown in the tip field while it is empty
    val textFieldContent: @Composable () -> Unit = {
        Text(stringResource(R.string.elnoVia_screen_custom_tip_input))
    }
}
