/*
 * The history's completed status: the completed label in the theme's colorSlot01, each looked up
 * when the row composes.
 */
package history.page

import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorScheme
import com.ralvirex.taxibooker.lataxis.newcastle.R

object CompletedStatus : HistoryStatus(
    iconContentDescription = { stringResource(R.string.history_completed_status_label) },
    iconTint = { LocalAppColorScheme.current.colorSlot01 }
)
