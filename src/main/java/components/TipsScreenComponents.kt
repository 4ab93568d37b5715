package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.deliveryorder.model.ButtonState
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R
import state.ErrorState
import text.UiText

/** A text in [color], on at most [maxLines] lines (0: no limit). */
@Composable
fun AppText(text: UiText, color: Color, maxLines: Int) {
    Text(
        text.text,
        Modifier.semantics { text.contentDescription?.let { contentDescription = it } },
        color = color,
        style = AppTheme.typography.body,
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
    )
}

/** The screens' main action button (app.ui.PrimaryButton) under the name the tips screen calls. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, state: ButtonState) = app.ui.PrimaryButton(modifier, state)

/** A screen's frame: progress while it loads, its error when it failed or is offline, else its content. */
@Composable
fun ScreenScaffold(isLoading: Boolean, isError: Boolean, isOffline: Boolean, errorState: ErrorState, content: @Composable () -> Unit) {
    when {
        isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        isError || isOffline -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(errorState.message ?: stringResource(R.string.generic_error_title), color = AppTheme.colors.textPrimary)
            Text(stringResource(R.string.generic_error_subtitle), color = AppTheme.colors.textSecondary)
        }
        else -> content()
    }
}
