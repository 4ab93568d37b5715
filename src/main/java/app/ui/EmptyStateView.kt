package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** What a list screen shows when it has nothing to list. */
@Composable
fun EmptyStateView(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.generic_empty_state), modifier, color = AppTheme.colorScheme.colorSlot03, style = AppTheme.typography.bodyText)
}
