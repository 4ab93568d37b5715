/*
 * The history's arrived status: the arrived label, tinted with the theme's colorSlot13, both read
 * when composed.
 */
package history.page

import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorScheme
import com.ralvirex.taxibooker.lataxis.newcastle.R

object ArrivedStatus : HistoryStatus(
    iconContentDescription = { stringResource(R.string.history_arrived_status_label) },
    iconTint = { LocalAppColorScheme.current.colorSlot13 }
)
