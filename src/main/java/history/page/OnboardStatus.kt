/*
 * Defines the onboard history status as a singleton HistoryStatus whose icon label and tint are
 * resolved during composition.
 */
package history.page

import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorScheme
import com.ralvirex.taxibooker.lataxis.newcastle.R

object OnboardStatus : HistoryStatus(
    iconContentDescription = { stringResource(R.string.history_onboard_status_label) },
    iconTint = { LocalAppColorScheme.current.colorSlot22 }
)
